/*
 * Inflates its layout and titles it from the shared "appTerms" map, with a fixed fallback when
 * "menuSocio" is absent. Each time the fragment resumes, it records a usage statistic through
 * Util.collectUserStats.
 */
package com.oblemex.ui.fragments.aboutUs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;
import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;

import java.util.LinkedHashMap;

public class SociosFragment extends Fragment {

    private View view;
    /**
     * Captured in onCreateView and read in onResume; the fragment lifecycle runs onCreateView
     * first.
     */
    private Context context;
    private LinkedHashMap<String, AppTerm> appTerms;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_socios, container, false);
        context = getActivity();
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        // Found with findViewById because this fragment does not use ButterKnife.
        TextView headerText = view.findViewById(R.id.tvTitle);
        if(appTerms.get("menuSocio") == null){
            headerText.setText("SOCIOS".toUpperCase());
        } else {
            headerText.setText(appTerms.get("menuSocio").getTerm());
        }


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-in users are reported with the getUserR identifier and others with getUserD. The
        // remaining arguments are identical in both branches.
        if(Settings.isLoggedIn(context)){
            Util.collectUserStats(context,"37",Settings.getUserR(context),"470");
        } else {
            Util.collectUserStats(context,"37",Settings.getUserD(context),"470");
        }
    }
}
