/*
 * Builds a three-tab screen in which showTab keeps currentTab and the visibility of three parts in
 * step, so one part shows at a time. The matches part is a child LiveMatchesFragment placed once
 * into predictions_container. The mine part loads on a pool thread through LoadUserBets whenever
 * it is shown or a prediction event arrives while it is shown. The ranking part only reads lists
 * already held in MyApplication. Events are received only between onStart and onStop.
 */
package com.oblemex.ui.fragments.predicitions;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.esports.service.main.ServerPost;
import com.esports.service.settings.Settings;
import com.oblemex.R;
import com.oblemex.fantasygame.UserBet;
import com.oblemex.models.events.RefreshPicksEvent;
import com.oblemex.models.parsers.ParseUserBets;
import com.oblemex.models.pojo.BetUsers;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.adapters.predictions.PredictionsAdapter;
import com.oblemex.ui.adapters.prognosticosrankings.PrognosticosrankingAdapter;
import com.oblemex.ui.fragments.rankings.DummyTabContent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The predictions game (drawer "620"): a tab bar with the matches open for prediction
 * (LiveMatchesFragment), the user's own predictions (from the server's predictions.php) and the
 * prediction ranking with the user's own rank and score. A placed prediction (RefreshPicksEvent)
 * dims the match's buttons and reloads the user's predictions.
 */
public class PredictionsFragment extends Fragment {

    /**
     * These ids serve both as TabHost tags and as the values of currentTab compared in showTab and
     * onMessageEvent.
     */
    private static final String TAB_MATCHES = "matches";
    private static final String TAB_MINE = "mine";
    private static final String TAB_RANKING = "ranking";

    private View matchesContainer;
    private RecyclerView mineList;
    private View rankingPart;
    private RecyclerView rankingList;
    private TextView myScore;
    /**
     * Read by onMessageEvent to decide whether the user's predictions are reloaded at once.
     */
    private String currentTab = TAB_MATCHES;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_predictions, container, false);
        matchesContainer = view.findViewById(R.id.predictions_container);
        mineList = view.findViewById(R.id.predictions_mine);
        rankingPart = view.findViewById(R.id.predictions_ranking);
        rankingList = view.findViewById(R.id.ranking_list);
        myScore = view.findViewById(R.id.tv_my_score);
        // Each list gets its layout manager here, before any adapter is set on it.
        rankingList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mineList.setLayoutManager(new LinearLayoutManager(view.getContext()));

        TabHost tabHost = view.findViewById(android.R.id.tabhost);
        // A TabHost found by id must have setup() called before addTab.
        tabHost.setup();
        // One content object serves all three tabs; what the user sees is switched by showTab
        // instead.
        DummyTabContent content = new DummyTabContent(view.getContext());
        tabHost.addTab(tabHost.newTabSpec(TAB_MATCHES).setIndicator(getString(R.string.predictions_tab_matches)).setContent(content));
        tabHost.addTab(tabHost.newTabSpec(TAB_MINE).setIndicator(getString(R.string.predictions_tab_mine)).setContent(content));
        tabHost.addTab(tabHost.newTabSpec(TAB_RANKING).setIndicator(getString(R.string.predictions_tab_ranking)).setContent(content));
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                showTab(tabId);
            }
        });

        // On recreation the child fragment manager restores LiveMatchesFragment itself, so it is
        // added only on a fresh create.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.predictions_container, new LiveMatchesFragment())
                    .commit();
        }
        // The listener was set after the tabs were added, so selecting the first tab fired
        // nothing; the visibilities are set here by hand.
        showTab(TAB_MATCHES);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * A prediction was placed: the matches list redraws its rows (the match's buttons dim) and
     * the user's predictions reload when shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshPicksEvent event) {
        // Looked up inside the child fragment's views; null when no view with this id is there
        // yet.
        RecyclerView matches = matchesContainer.findViewById(R.id.matches_list);
        if (matches != null && matches.getAdapter() != null) {
            matches.getAdapter().notifyDataSetChanged();
        }
        // In the other tabs nothing is loaded now; switching to the mine tab loads the list then.
        if (TAB_MINE.equals(currentTab)) {
            showMine();
        }
    }

    /**
     * For example, "ranking" shows rankingPart and hides the other two; an id other than the three
     * constants hides all three and loads nothing.
     */
    private void showTab(String tabId) {
        currentTab = tabId;
        matchesContainer.setVisibility(TAB_MATCHES.equals(tabId) ? View.VISIBLE : View.GONE);
        mineList.setVisibility(TAB_MINE.equals(tabId) ? View.VISIBLE : View.GONE);
        rankingPart.setVisibility(TAB_RANKING.equals(tabId) ? View.VISIBLE : View.GONE);
        if (TAB_MINE.equals(tabId)) {
            showMine();
        } else if (TAB_RANKING.equals(tabId)) {
            showRanking();
        }
    }

    private void showMine() {
        // Runs on the thread pool rather than the serial executor, so it does not wait behind
        // other AsyncTasks; the user id is read from Settings at call time.
        new LoadUserBets(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Settings.getUserR(getContext()));
    }

    /**
     * Fills the ranking from the downloaded "betuserslist"; the user's own entry is
     * "registerBetuser".
     */
    @SuppressWarnings("unchecked")
    private void showRanking() {
        ArrayList<BetUsers> betUsers = (ArrayList<BetUsers>) MyApplication.getInstance().get("betuserslist");
        BetUsers me = (BetUsers) MyApplication.getInstance().get("registerBetuser");
        // Without the user's own entry neither the score nor the list is set; with it, a missing
        // list gives an empty ranking.
        if (me != null) {
            // For example, rank 3, nick ana and score 120 show as "3. ana  120".
            myScore.setText(me.getUserRank() + ". " + me.getUserNick() + "  " + me.getScore());
            rankingList.setAdapter(new PrognosticosrankingAdapter(getContext(), betUsers != null ? betUsers : new ArrayList<BetUsers>()));
        }
    }

    /**
     * POSTs predictions.php (appId, userId) and shows the answer; unreachable server or a bad
     * answer -> the activity's network error notification.
     */
    private static class LoadUserBets extends AsyncTask<String, Void, ArrayList<UserBet>> {
        /**
         * Holds the fragment directly; onPostExecute checks isAdded before using it.
         */
        private final PredictionsFragment fragment;

        LoadUserBets(PredictionsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected ArrayList<UserBet> doInBackground(String... userId) {
            try {
                // userId[0] is the one id passed by showMine; appId is sent as the fixed text
                // "37".
                return new ParseUserBets().parse(ServerPost.post(ServerPost.SERVICE_URL + "predictions.php",
                        "appId", "37", "userId", userId[0]));
            } catch (Exception e) {
                Log.d("Predictions", "user's predictions not loaded", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<UserBet> bets) {
            // The fragment may have been removed while the request ran; then neither its activity
            // nor its views are touched.
            if (!fragment.isAdded()) {
                return;
            }
            // When the result is null, such as from the catch above, the list keeps its earlier
            // adapter.
            if (bets == null) {
                ((MainActivity) fragment.getActivity()).showNotificationErr();
                return;
            }
            // Each successful load replaces the adapter with a new one built from the nick name
            // and the bets.
            fragment.mineList.setAdapter(new PredictionsAdapter(fragment.getContext(),
                    Settings.getNickName(fragment.getContext()), bets));
        }
    }
}
