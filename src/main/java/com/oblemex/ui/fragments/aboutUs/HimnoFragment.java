/*
 * Shows a header title and a thumbnail that opens a video player. The title comes from the
 * "menuAnthem" term, falling back to "HIMNO". A click listener set directly on the himno_yt image
 * runs a fade and starts YouTubeActivity with a fixed video id under the extra "KEY_VIDEO_ID".
 * Because the listener is set in code rather than through @OnClick, the generated binder neither
 * installs nor removes it.
 */
package com.oblemex.ui.fragments.aboutUs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.activities.YouTubeActivity;

import java.util.LinkedHashMap;

public class HimnoFragment extends Fragment {

    private LinkedHashMap<String, AppTerm> appTerms;
    /**
     * One animation instance, recreated with each view and shared by every tap on the thumbnail.
     */
    private AlphaAnimation animation;

    @BindView(R.id.tvTitle)
    TextView headerText;
    @BindView(R.id.himno_yt)
    ImageView himnoYt;
    @BindView(R.id.ivStadionMadness)
    ImageView ivStadionMadness;


    public HimnoFragment() {
        // Required empty public constructor
    }

    public static HimnoFragment newInstance() {
        Bundle args = new Bundle();
        HimnoFragment fragment = new HimnoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        // Created before the listener so the lambda always finds a non-null animation.
        animation = new AlphaAnimation(1.f, 0.2f);
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        View v = inflater.inflate(R.layout.fragment_himno, container, false);
        ButterKnife.bind(this, v);
        if (appTerms.get("menuAnthem") == null) {
            headerText.setText("HIMNO".toUpperCase());
        } else {
            headerText.setText(appTerms.get("menuAnthem").getTerm());
        }
        // getContext is used inside the lambda; taps can only arrive while the view is attached,
        // so the fragment has a context then.
        himnoYt.setOnClickListener(view -> {
            view.startAnimation(animation);
            Bundle mainActivityBundle = new Bundle();
            mainActivityBundle.putString("youtube_link", "SIJy5_dRQDU");
            Intent youTube = new Intent(getContext(), YouTubeActivity.class);
            // The started activity receives only this extra; the key must match what
            // YouTubeActivity reads.
            youTube.putExtra("KEY_VIDEO_ID", "SIJy5_dRQDU");
            startActivity(youTube);
        });
        return v;
    }

}
