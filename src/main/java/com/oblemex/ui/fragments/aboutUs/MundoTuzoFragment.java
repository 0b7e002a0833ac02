/*
 * Shows a header and an image; tapping the image fades it and posts an event carrying a web link,
 * and the fragment opens nothing itself.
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

import com.oblemex.R;
import com.oblemex.models.OpenWebLinkEvent;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class MundoTuzoFragment extends Fragment {

    private LinkedHashMap<String, AppTerm> appTerms;

    @BindView(R.id.tvTitle)    TextView headerText;
    @BindView(R.id.ivImage)    ImageView ivImage;

    public MundoTuzoFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument bundle, so getArguments is non-null.
     */
    public static MundoTuzoFragment newInstance() {
        Bundle args = new Bundle();

        MundoTuzoFragment fragment = new MundoTuzoFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appTerms = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"));
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_mundo_tuzo, container, false);

        // Binding must come after inflation because ButterKnife looks the annotated views up
        // inside rootView.
        ButterKnife.bind(this, rootView);

        // Uses the fixed title, upper-cased to "MUNDO TUZO", when the term map lacks
        // "menuOrganization4"; a stored term is shown as is.
        if (appTerms.get("menuOrganization4") == null) {
            headerText.setText("Mundo Tuzo".toUpperCase());
        } else {
            headerText.setText(appTerms.get("menuOrganization4").getTerm());
        }

        return rootView;
    }

    @OnClick(R.id.ivImage)
    public void onClick(View v) {
        v.startAnimation(new AlphaAnimation(1f, .2f));
        // Delivered only to subscribers registered on the default EventBus for OpenWebLinkEvent;
        // this fragment only posts, so the link opens only if such a subscriber exists.
        EventBus.getDefault().post(new OpenWebLinkEvent("http://www.fanportal.example/", false));
    }

}
