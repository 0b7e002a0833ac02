/*
 * Contract for loading the standings and live-score league maps, reporting empty or success, and
 * filling each list's adapter with banners, headers and tournaments.
 */
package com.oblemex.ui.fragments.livescores;

import com.oblemex.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.oblemex.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;

public interface LeaguesInteractor {

    void getRankingLeagues(LeaguesPresenterImpl listener);
    void getLiveScoresL(LeaguesPresenterImpl listener);

    void addRankingItems(StandingsLeaguesAdapter mAdapter);

    void addLSItems(LiveScoresAdapter mAdapter);



    interface listFillerListener {

        void onSucces();

        void onEmtpy();
    }
}
