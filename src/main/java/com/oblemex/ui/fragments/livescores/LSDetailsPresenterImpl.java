/*
 * Builds and refreshes the live-score details list. loadData hands the URL to the interactor, and
 * the list work is done in createAdapter. createAdapter reads the game list stored in
 * MyApplication. On the first build it inserts section headers, attaches a new adapter and
 * scrolls; on later calls it only refreshes the existing adapter. The other methods forward
 * progress-bar and no-internet calls to the fragment, and timer or task control to the interactor.
 */
package com.oblemex.ui.fragments.livescores;

import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.Games;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.ui.adapters.base.StickyHeaderItemDecor;
import com.oblemex.ui.adapters.liveScoreDetails.GridLayoutSmoothScroll;
import com.oblemex.ui.adapters.liveScoreDetails.LiveScoresDetailsAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LSDetailsPresenterImpl implements LSDetailsPresenter {

    private final LiveScoresDetailsFragment view;
    private final LSDetailsInteractor interactor;
    private LiveScoresDetailsAdapter mAdapter;
    /**
     * Starting number passed to the interactor. The interactor's own copy is incremented on each
     * reload, not this field.
     */
    private int threadsNumber;
    private boolean animateRecyclerView;
    /**
     * When true, the upcoming-game scroll target is moved one row up.
     */
    private boolean commericalExistsInList;
    private ArrayList<Games> historyGames;
    private RecyclerView mRecyclerView;
    /**
     * Scroll target computed on the initial build. It keeps its last value (0 at first) when no
     * live or upcoming game is found.
     */
    private int position;
    private LinkedHashMap<String, AppTerm> appTerms;
    private final MyApplication app = MyApplication.getInstance();
    private String leagueName = "";


    public LSDetailsPresenterImpl(LiveScoresDetailsFragment view, int threadsNum, boolean commericalExistsInList, boolean animatedRecyclerView) {
        this.threadsNumber = threadsNum;
        this.commericalExistsInList = commericalExistsInList;
        this.view = view;
        interactor = new LSDetailsInteractorImpl(this, this.view);
        this.animateRecyclerView = animatedRecyclerView;
        position = 0;
    }


    @Override
    public void networkResponse() {
       view.showNoInternet();
    }

    @Override
    public void loadData( String url, RecyclerView recyclerView, String leagueName) {
        this.leagueName = leagueName;
        interactor.startLoadThread(url, recyclerView, threadsNumber, leagueName);
    }


    @Override
    public void createAdapter(int threadNum, RecyclerView mRecyclerView, String leagueName) {
        this.mRecyclerView = mRecyclerView;
        appTerms =  (LinkedHashMap<String, AppTerm>) app.get("appTerms");
        // Thread numbers up to 2 hide the progress bar even when the stored list is null or empty.
        if (threadNum <= 2) {
            view.hideProgressBar();
        }
        historyGames = (ArrayList<Games>) app.get("historyGames");

        FragmentManager fm = view.getFragmentManager();

        // A null stored list leaves the screen as it is: no adapter is built or refreshed.
        if (historyGames != null) {

            // threadNum <= 2 (or no adapter yet) with a non-empty list is an initial build:
            // headers are inserted and a new adapter is attached. Otherwise the existing adapter
            // is refreshed.
            if ((threadNum <= 2 || mAdapter == null) && historyGames.size() > 0) {

                // Headers go in first, so the scroll index found below counts header rows.
                // Example: games flagged 0, 0, 1 become header, 0, 0, header, 1, and the live game
                // is found at index 4. Header rows carry flag 4, so the loop never stops on them.
                addHeaders();
                // Scroll target: first live game, otherwise first upcoming game without a score
                for (int i = 0; i < historyGames.size(); i++) {

                    if (historyGames.get(i).getFlag() == 1) {
                        position = i;
                        break;
                    }

                    if (historyGames.get(i).getHomeScore().equals("-") && historyGames.get(i).getAwayScore().equals("-") && historyGames.get(i).getFlag() == 2) {
                        position = i;
                        // Only upcoming targets are shifted; a live-game target is used as found.
                        if (commericalExistsInList) {position--;}
                        break;
                    }
                }
                Log.d("DisplayThread", "adapter init");
                GridLayoutSmoothScroll layoutManager = new GridLayoutSmoothScroll(view.getContext(), 1);
                mAdapter = new LiveScoresDetailsAdapter(view.getContext(), layoutManager, fm,
                        historyGames, leagueName, animateRecyclerView);

                MyApplication.getInstance().set("liveScoresDetailsAdapter", mAdapter);

                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                mRecyclerView.setAdapter(mAdapter);
                mRecyclerView.addItemDecoration(new StickyHeaderItemDecor(mAdapter));

                app.set("rViewAdapter", mAdapter);
                // When SRScreen is set, the saved lastKnownPosition replaces the computed target.
                // SRScreen is cleared only if such a position exists; otherwise it stays set for
                // the next build.
                if ((Boolean) MyApplication.getInstance().get(SingletoneMapKeys.SRScreen)) {

                    view.hideProgressBar();

                    if (app.get("lastKnownPosition") != null) {
                        mRecyclerView.scrollToPosition((Integer) app.get("lastKnownPosition"));
                        MyApplication.getInstance().set(SingletoneMapKeys.SRScreen, false);
                    }
                } else {
                    // Posted rather than run now, so the smooth scroll starts after this call
                    // returns and the new adapter and layout manager are in place.
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        public void run() {
                            mRecyclerView.smoothScrollToPosition(position);

                        }
                    });
                }

            } else {
                // Later calls keep the adapter and push the new list into it. Any exception from
                // refreshList is printed and swallowed.
                if (mAdapter != null) {
                    refreashAdapter(historyGames);
                }
            }

        }
    }

    private void refreashAdapter(ArrayList<Games> list) {
        try {

            mAdapter.refreshList(list);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks historyGames once, inserting a flag-4 header Games before each run of equal flags 0, 1
     * or 2; other flags get no header. After an insert, i++ steps onto the game that was shifted
     * right, so prevItemType reads that game's flag rather than the header's.
     */
    private void addHeaders() {

        int currentItemType;

        int prevItemType = -1;

        for (int i = 0; i < historyGames.size(); i++) {

            currentItemType = historyGames.get(i).getFlag();

            if (currentItemType != prevItemType) {

                switch (currentItemType) {
                    case 0:

                        // A term missing from appTerms falls back to the built-in Portuguese text.
                        // appTerms itself must be non-null.
                        if (appTerms.get("lsdFinishedGamesHeader") == null) {
                            addHeaderToList("últimos resultados", i++);
                        } else {
                            addHeaderToList(appTerms.get("lsdFinishedGamesHeader").getTerm(), i++);
                        }
                        break;
                    case 1:

                        if (appTerms.get("lsdLiveGamesHeader") == null) {
                            addHeaderToList("jogos ao vivo", i++);
                        } else {
                            addHeaderToList(appTerms.get("lsdLiveGamesHeader").getTerm(), i++);
                        }
                        break;
                    case 2:

                        if (appTerms.get("lsdUpcomingGamesHeader") == null) {
                            addHeaderToList("próximos jogos", i++);
                        } else {
                            addHeaderToList(appTerms.get("lsdUpcomingGamesHeader").getTerm(), i++);
                        }
                        break;
                }

            }

            prevItemType = historyGames.get(i).getFlag();
        }
    }

    /**
     * Shifts the element at position, and every element after it, one place right.
     */
    private void addHeaderToList(String headerText, int position) {

        Games header = new Games();
        header.setFlag(4);
        header.setHeaderText(headerText);
        historyGames.add(position, header);
    }



    @Override
    public void showProgressB() {
        view.showProgressBar();
    }

    @Override
    public void startOnResume(String tag) {
        interactor.onResume(tag);
    }
    @Override
    public void hiddeProgressB() {
        view.hideProgressBar();
    }


    @Override
    public void stopTimer() {
        interactor.stopTimer();
    }

    @Override
    public void killAsyncTask() {
        interactor.killThread();
    }

    @Override
    public void resetAdapter() {

    }
}
