package com.oblemex.ui.fragments.predicitions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.R;
import com.oblemex.models.pojo.BetUsers;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.adapters.prognosticosrankings.PrognosticosrankingAdapter;
import com.oblemex.ui.fragments.rankings.DummyTabContent;

import java.util.ArrayList;

/**
 * The predictions game (drawer "620"): a tab bar with the matches open for prediction
 * (LiveMatchesFragment) and the prediction ranking with the user's own rank and score.
 */
public class PredictionsFragment extends Fragment {

    private static final String TAB_MATCHES = "matches";
    private static final String TAB_RANKING = "ranking";

    private View matchesContainer;
    private View rankingPart;
    private RecyclerView rankingList;
    private TextView myScore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_predictions, container, false);
        matchesContainer = view.findViewById(R.id.predictions_container);
        rankingPart = view.findViewById(R.id.predictions_ranking);
        rankingList = view.findViewById(R.id.ranking_list);
        myScore = view.findViewById(R.id.tv_my_score);
        rankingList.setLayoutManager(new LinearLayoutManager(view.getContext()));

        TabHost tabHost = view.findViewById(android.R.id.tabhost);
        tabHost.setup();
        DummyTabContent content = new DummyTabContent(view.getContext());
        tabHost.addTab(tabHost.newTabSpec(TAB_MATCHES).setIndicator(getString(R.string.predictions_tab_matches)).setContent(content));
        tabHost.addTab(tabHost.newTabSpec(TAB_RANKING).setIndicator(getString(R.string.predictions_tab_ranking)).setContent(content));
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                showTab(tabId);
            }
        });

        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.predictions_container, new LiveMatchesFragment())
                    .commit();
        }
        showTab(TAB_MATCHES);
        return view;
    }

    private void showTab(String tabId) {
        if (TAB_RANKING.equals(tabId)) {
            matchesContainer.setVisibility(View.GONE);
            rankingPart.setVisibility(View.VISIBLE);
            showRanking();
        } else {
            rankingPart.setVisibility(View.GONE);
            matchesContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the ranking from the downloaded "betuserslist"; the user's own entry is
     * "registerBetuser".
     */
    @SuppressWarnings("unchecked")
    private void showRanking() {
        ArrayList<BetUsers> betUsers = (ArrayList<BetUsers>) MyApplication.getInstance().get("betuserslist");
        BetUsers me = (BetUsers) MyApplication.getInstance().get("registerBetuser");
        if (me != null) {
            myScore.setText(me.getUserRank() + ". " + me.getUserNick() + "  " + me.getScore());
            rankingList.setAdapter(new PrognosticosrankingAdapter(getContext(), betUsers != null ? betUsers : new ArrayList<BetUsers>()));
        }
    }
}
