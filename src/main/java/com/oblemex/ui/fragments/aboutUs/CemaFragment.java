/*
 * Shows a header title, a bundled image and a tappable link view. The title comes from the
 * "menuOrganization2" term, falling back to "CEMA". A tap on the link fades the view and posts an
 * OpenWebLinkEvent carrying a fixed URL on the default EventBus; whatever subscriber receives it
 * opens the link, not this fragment. The generated ButterKnife binder routes the click from
 * tvEstadioWebLink to onClick, so the fragment needs no listener code of its own.
 */
package com.oblemex.ui.fragments.aboutUs;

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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.oblemex.R;
import com.oblemex.models.OpenWebLinkEvent;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class CemaFragment extends Fragment {

    private LinkedHashMap<String, AppTerm> appTerms;

    @BindView(R.id.tvTitle) TextView headerText;
    @BindView(R.id.ivImage) ImageView ivImage;

    public CemaFragment() {
    }

    public static CemaFragment newInstance() {
        Bundle args = new Bundle();
        CemaFragment fragment = new CemaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        View v = inflater.inflate(R.layout.fragment_cema, container, false);
        ButterKnife.bind(this, v);
        if (appTerms.get("menuOrganization2") == null) {
            headerText.setText("CEMA".toUpperCase());
        } else {
            headerText.setText(appTerms.get("menuOrganization2").getTerm());
        }
        // IMMEDIATE priority moves this load ahead of normally prioritised Glide requests; the
        // bundled drawable is decoded off the main thread and set on ivImage when ready.
        Glide.with(v.getContext()).load(R.drawable.cema).priority(Priority.IMMEDIATE).into(ivImage);
        return v;
    }

    /**
     * Invoked through the binder's debounced listener; the alpha animation runs from fully opaque
     * to 0.2 on the tapped view before the event is posted.
     */
    @OnClick(R.id.tvEstadioWebLink)
    public void onClick(View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.f, 0.2f);
        view.startAnimation(alphaAnimation);
        // Posting an event rather than starting an activity keeps the fragment independent of how
        // links are opened; delivery depends on a subscriber being registered at that moment.
        EventBus.getDefault().post(new OpenWebLinkEvent("https://www.facebook.com/CEMAClinica/", false));
    }
}
