/*
 * Shows one tournament's standings table. onCreateView reads a Tournament from the "Standings"
 * argument, puts its name in the header and attaches a one-column RankingsAdapter. It then sorts
 * the standings by position and again by points before adding a header item and one child item per
 * standing. The fragment sets "openRankingsFragment" to true on creation and resets
 * "livescoreOrRankingsSecondScreen" on destroy.
 */
package com.oblemex.ui.fragments.rankings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.Standing;
import com.oblemex.models.pojo.Tournament;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.adapters.rankingsAdapter.ChildItem;
import com.oblemex.ui.adapters.rankingsAdapter.HeaderItem;
import com.oblemex.ui.adapters.rankingsAdapter.RankingsAdapter;
import com.oblemex.ui.fragments.base.BaseFragmentRecViewAnimation;
import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

public class RankingsFragment extends BaseFragmentRecViewAnimation {

    private LinkedHashMap<String, AppTerm> appTerms;
    private RankingsAdapter mAdapter;
    private ArrayList<Standing> standings;
    @BindView(R.id.tvTitle) TextView headerTxt;
    @BindView(R.id.rankingsRecycler) RecyclerView mRecyclerView;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rankings, container, false);
        ButterKnife.bind(this, view);
        appTerms = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"));

        //get data from bundle
        Tournament tournament = (Tournament) getArguments().getSerializable("Standings");
        // A null tournament leaves the header text empty and the table without rows.
        standings = tournament != null ? tournament.getStandings() : new ArrayList<Standing>();

        //set general data
        if (tournament != null ) {
            headerTxt.setText(tournament.getTournamentName());
        } else {
            headerTxt.setText("");
        }

        //initialise members
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        // Uses this fragment's own manager, where LeaguesFragment passes the activity's support
        // manager.
        FragmentManager fragmentManager = getFragmentManager();
        mAdapter = new RankingsAdapter(getContext(), layoutManager, fragmentManager, animateRecyclerView);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

        // The second sort sets the order and this one breaks ties: Collections.sort is stable, so
        // equal points keep ascending position. Example: A (pos 2, 30 pts), B (pos 1, 30), C (pos
        // 3, 40) becomes B, A, C, then C, B, A.
        sortingListByRanking();
        sortingListByPoints();
        addRecyclerItems();

        // LeaguesFragment sets this flag to false in setupLayout; opening this screen sets it back
        // to true.
        MyApplication.getInstance().set("openRankingsFragment", true);

        return view;
    }

    private void addRecyclerItems() {
        // The header item is added even when standings is empty.
        mAdapter.addItem(new HeaderItem(""));
        for (Standing standing: standings) {
            mAdapter.addItem(new ChildItem(standing));
        }
    }

    private void sortingListByRanking() {
        // Ascending position, so position 1 comes before 2.
        Collections.sort(standings, (standing, t1) -> standing.getPosition() - t1.getPosition());
    }

    private void sortingListByPoints() {
        // Operands reversed, so higher totalPoints come first.
        Collections.sort(standings, (standing, t1) -> t1.getTotalPoints() - standing.getTotalPoints());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().set("livescoreOrRankingsSecondScreen", 0);
    }

    @Override
    public void onDestroyView() {
        // Dropped along with the view; onCreateView builds a fresh adapter for the next view.
        mAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Same stats call as LeaguesFragment, with "74001" as the last argument.
        super.onResume();

        // Collecting stats
        if (Settings.isLoggedIn(getContext()))
            Util.collectUserStats(getContext(), "37", Settings.getUserR(getContext()), "74001");
        else
            Util.collectUserStats(getContext(), "37", Settings.getUserD(getContext()), "74001");
    }
}
