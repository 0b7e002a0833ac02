/*
 * Builds the tournaments screen. The title comes from the "appTerms" map in the MyApplication
 * store, with a fixed label when the map has no "menuHonors" term. The list is filled with a
 * hard-coded TorneosItem list through TorneosAdapter, and a usage stat is sent each time the
 * fragment resumes. The context field is set in onCreateView and read in onResume, which runs
 * later in the fragment lifecycle.
 */
package com.oblemex.ui.fragments.aboutUs.torneos;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;
import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TorneosFragment extends Fragment {

    /**
     * Activity captured in onCreateView so onResume can pass it to the stats and settings calls.
     */
    private Context context;
    private LinkedHashMap<String, AppTerm> appTerms;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_torneos, container, false);

        context = getActivity();

        //Colecta de Props
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        TextView tvTitle =  view.findViewById(R.id.tvTitle);

        // Falls back to the fixed label when no "menuHonors" term exists. Upper-casing an already
        // upper-case literal leaves it unchanged.
        if (appTerms.get("menuHonors") == null)
            tvTitle.setText("TORNEOS".toUpperCase());
        else
            tvTitle.setText(appTerms.get("menuHonors").getTerm());


        RecyclerView mRecyclerView = view.findViewById(R.id.rvTorneos);

        // Set the adapter
        Context context = getActivity();
        // This local context shadows the field but holds the same activity. The item list is
        // rebuilt every time the view is created.
        TorneosAdapter mAdapter = new TorneosAdapter(context, getTorneoItems());
        mRecyclerView.setAdapter(mAdapter);
        // LinearLayoutManager defaults to a vertical list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        return view;
    }


    @Override
    public void onResume() {
        // Logged-in users are reported with getUserR and others with getUserD. The two literal
        // codes are the same in both branches.
        super.onResume();
        //Collecting Analytics
        if (Settings.isLoggedIn(context))
            Util.collectUserStats(context, "37", Settings.getUserR(context), "450");
        else
            Util.collectUserStats(context, "37", Settings.getUserD(context), "450");
    }


    /**
     * Returns a fresh list ordered from newest to oldest year. Each entry is title, drawable, year
     * and video link, in TorneosItem's constructor order.
     */
    private List<TorneosItem> getTorneoItems() {
        List<TorneosItem> torneoItems = new ArrayList<>();
        torneoItems.add(new TorneosItem("CONCACAF", R.drawable.concacaf_2017, "2017", "https://www.youtube.com/watch?v=jcykld87vxE"));
        torneoItems.add(new TorneosItem("CLAUSURA", R.drawable.clausura_2016, "2016", "https://youtu.be/watch?v=9CI28sj7cW0"));
        torneoItems.add(new TorneosItem("CONCACAF", R.drawable.concacaf_2010, "2010", "https://youtu.be/watch?v=HBcZC14E8tM"));
        torneoItems.add(new TorneosItem("CONCACAF", R.drawable.concacaf_2008, "2008", "https://youtu.be/watch?v=tVVvIibKe44"));
        torneoItems.add(new TorneosItem("SUPERLIGA", R.drawable.superliga_2007, "2007", "https://youtu.be/watch?v=Uatqm7JnNp8"));
        torneoItems.add(new TorneosItem("CONCACAF", R.drawable.concacaf_2007, "2007", "https://www.youtube.com/watch?v=mijjakx92pg"));
        torneoItems.add(new TorneosItem("CLAUSURA", R.drawable.clausura_2007, "2007", "https://youtu.be/watch?v=5KMo4G004bY"));
        torneoItems.add(new TorneosItem("SUDAMERICANA", R.drawable.sudamericana_2006, "2006", "https://youtu.be/watch?v=MN5xI7dP-30"));
        torneoItems.add(new TorneosItem("CLAUSURA", R.drawable.clausura_2006, "2006", "https://www.youtube.com/watch?v=ddPZzgpy0pk"));
        torneoItems.add(new TorneosItem("APERTURA", R.drawable.apertura_2003, "2003", "https://youtu.be/watch?v=XbpQks14iMM"));
        torneoItems.add(new TorneosItem("COPA DE CAMPEONES", R.drawable.copa_de_campeones_2002, "2002", "https://youtu.be/watch?v=bA1wtUXFZ4E"));
        torneoItems.add(new TorneosItem("INVIERNO", R.drawable.invierno_2001, "2001", "https://youtu.be/watch?v=oUuPeZVGyxQ"));
        torneoItems.add(new TorneosItem("INVIERNO", R.drawable.invierno_1999, "1999", "https://youtu.be/watch?v=oUuPeZVGyxQ"));
        return torneoItems;
    }
}
