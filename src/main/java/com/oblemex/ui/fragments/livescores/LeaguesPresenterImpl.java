/*
 * Presenter shared by two screens: it remembers whichever fragment built it and routes work to one
 * LeaguesInteractorImpl. getLeagues asks the interactor for ranking leagues or live-score leagues,
 * depending on which fragment is set, and passes itself as the listener. The interactor's onSucces
 * and onEmtpy callbacks come back here and go to that same fragment. On success the fragment hands
 * its adapter back through prepareRanking or prepareLS, so the interactor can fill it.
 */
package com.oblemex.ui.fragments.livescores;

import com.oblemex.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.oblemex.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;
import com.oblemex.ui.fragments.rankings.LeaguesFragment;

public class LeaguesPresenterImpl implements LeaguesPresenter, LeaguesInteractor.listFillerListener {

    private final LeaguesInteractor interactor;
    private LeaguesFragment leaguesFragment;
    private LiveScoresFragment liveScoresFragment;

    public LeaguesPresenterImpl(LeaguesFragment leaguesFragment) {
        this.leaguesFragment = leaguesFragment;
        interactor = new LeaguesInteractorImpl(leaguesFragment);
    }

    public LeaguesPresenterImpl(LiveScoresFragment liveScoresFragment) {
        this.liveScoresFragment = liveScoresFragment;
        interactor = new LeaguesInteractorImpl(leaguesFragment);
    }

    @Override
    public void getLeagues() {
        // Each constructor sets exactly one fragment field, so the field that is not null picks
        // the request.
        if (leaguesFragment != null){
            interactor.getRankingLeagues(this);
        }else if(liveScoresFragment!=null){
            interactor.getLiveScoresL(this);
        }
    }

    @Override
    public void prepareRanking(StandingsLeaguesAdapter adapter) {
        interactor.addRankingItems(adapter);
    }

    @Override
    public void prepareLS(LiveScoresAdapter adapter) {
        interactor.addLSItems(adapter);
    }

    @Override
    public void onSucces() {
        if(leaguesFragment != null){leaguesFragment.listIsFullRankings();}
        else if(liveScoresFragment != null){liveScoresFragment.listIsFullLiveS();}
    }

    @Override
    public void onEmtpy() {
        if(leaguesFragment != null){leaguesFragment.noListErr();}
        else if(liveScoresFragment!=null){liveScoresFragment.noListErr();}
    }
}
