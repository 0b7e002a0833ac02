/*
 * Shows a screen whose only changing content is its header title. onCreateView reads the shared
 * "appTerms" map from the MyApplication singleton, inflates the layout and binds the title view
 * through ButterKnife. It then sets the title from the "menuClub1" term, or from a fixed fallback
 * when that key is absent. The map must already be stored under "appTerms" before the view is
 * created, since it is dereferenced without a null check.
 */
package com.oblemex.ui.fragments.aboutUs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;

import java.util.LinkedHashMap;

public class CasaClubFragment extends Fragment {

    /**
     * Term lookup keyed by menu key, re-read from the application store each time the view is
     * created.
     */
    private LinkedHashMap<String, AppTerm> appTerms;

    @BindView(R.id.tvTitle)
    TextView headerText;


    public CasaClubFragment() {
    }

    /**
     * Attaches an empty argument bundle, so callers have nothing to pass and every instance starts
     * identical.
     */
    public static CasaClubFragment newInstance() {
        Bundle args = new Bundle();
        CasaClubFragment fragment = new CasaClubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        View v = inflater.inflate(R.layout.fragment_casa_club, container, false);
        ButterKnife.bind(this, v);
        // Must run after ButterKnife.bind, because headerText stays null until then; a missing key
        // yields the fixed upper-case title instead.
        if (appTerms.get("menuClub1") == null) {
            headerText.setText("CASA CLUB".toUpperCase());
        } else {
            headerText.setText(appTerms.get("menuClub1").getTerm());
        }
        return v;
    }
}
