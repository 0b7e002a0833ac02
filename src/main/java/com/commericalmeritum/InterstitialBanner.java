/*
 * Shows a banner's picture full screen as a dialog fragment that Commercial.loadData adds for an
 * interstitial. The banner and retry count travel in the fragment's arguments, so a fragment the
 * system recreates reads the same values. onCreate counts the impression, and onCreateView builds
 * the layout, loads the picture and schedules the close button. onDestroyView cancels that
 * schedule.
 */
package com.commericalmeritum;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.oblemex.R;

/**
 * An interstitial banner: its picture over the whole screen. It can be closed once the banner's
 * close delay has passed; a tap on the picture opens the banner's link.
 */
public class InterstitialBanner extends DialogFragment {

    /**
     * Shared by onCreateView, which posts showClose, and onDestroyView, which removes it.
     */
    private final Handler handler = new Handler();
    private Runnable showClose;

    static InterstitialBanner newInstance(Banner banner, int attempts) {
        Bundle args = new Bundle();
        args.putSerializable("banner", banner);
        args.putInt("attempts", attempts);
        InterstitialBanner fragment = new InterstitialBanner();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and taps outside cannot dismiss it, so only the close button or a tap on
        // the picture ends the dialog.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setCancelable(false);
        // A saved state means the fragment is being recreated, for example after rotation, so the
        // impression is not counted twice.
        if (savedInstanceState == null) {
            Util.collectImpressionsOrClicks(requireContext(), (Banner) requireArguments().getSerializable("banner"),
                    Util.IMPRESSION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Banner banner = (Banner) requireArguments().getSerializable("banner");
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        ImageView picture = new ImageView(inflater.getContext());
        picture.setAdjustViewBounds(true);
        root.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        final TextView close = new TextView(inflater.getContext());
        close.setText(R.string.commercial_close);
        close.setTextColor(Color.WHITE);
        close.setTextSize(24);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        close.setPadding(padding, padding, padding, padding);
        close.setVisibility(View.GONE);
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        // The shown callback is null because onCreate already counted the impression. A failed
        // load is retried up to attempts times, one second apart.
        Commercial.loadPicture(inflater.getContext(), banner, picture, requireArguments().getInt("attempts"), null);
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.collectImpressionsOrClicks(v.getContext(), banner, Util.CLICK);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getLink())));
                // Dismissing with state loss allowed avoids an exception if the host's state was
                // already saved after starting the browser.
                dismissAllowingStateLoss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        showClose = new Runnable() {
            @Override
            public void run() {
                close.setVisibility(View.VISIBLE);
            }
        };
        // The delay comes from Commercial.closeDelay: "105" becomes 5 seconds and "3" stays 3
        // seconds, then both are turned into milliseconds (5000, 3000).
        handler.postDelayed(showClose, Commercial.closeDelay(banner) * 1000L);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Stops the pending runnable from showing a close view whose layout is already gone.
        handler.removeCallbacks(showClose);
        super.onDestroyView();
    }
}
