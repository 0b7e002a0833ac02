/*
 * Presenter contract that loads leagues and prepares the live-score and standings adapters.
 */
package com.oblemex.ui.fragments.livescores;

import com.oblemex.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.oblemex.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;

public interface LeaguesPresenter {

    void getLeagues();

    void prepareLS(LiveScoresAdapter mAdapter);

    void prepareRanking(StandingsLeaguesAdapter mAdapter);

}
