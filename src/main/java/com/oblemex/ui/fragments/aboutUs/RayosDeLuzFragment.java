/*
 * Shows a title taken from the application-wide "appTerms" map, and falls back to a fixed label
 * when the "menuRayo1" term is missing. The view is inflated and bound through ButterKnife before
 * the title is set.
 */
package com.oblemex.ui.fragments.aboutUs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;

import java.util.LinkedHashMap;

@SuppressWarnings("AccessStaticViaInstance")
public class RayosDeLuzFragment extends Fragment  {
    @BindView(R.id.tvTitle) TextView headerText;
    private AlphaAnimation animation;
    private LinkedHashMap<String, AppTerm> appTerms;

    /**
     * Factory that attaches an empty argument Bundle.
     */
    public static RayosDeLuzFragment newInstance() {
        Bundle args = new Bundle();
        RayosDeLuzFragment fragment = new RayosDeLuzFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getArguments();
        animation = new AlphaAnimation(1f, 0.2f);
        // Requires a map stored under "appTerms". If this returns null, the lookup below throws.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        View view = inflater.inflate(R.layout.fragment_rayos_de_luz, container, false);
        // headerText stays null until this bind call fills it, so setting the title must come
        // after it.
        ButterKnife.bind(this, view);

        // An absent key yields null and the fixed label. Otherwise the stored term's text is shown
        // as given.
        if(appTerms.get("menuRayo1") == null){
            headerText.setText("HIMNO".toUpperCase());
        } else {
            headerText.setText(appTerms.get("menuRayo1").getTerm());
        }

        return view;
    }
}
