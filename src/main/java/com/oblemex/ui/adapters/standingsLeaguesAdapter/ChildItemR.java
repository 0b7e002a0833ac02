/*
 * Holds the tournament of one standings league row and reports the tournament-row type, which
 * StandingsLeaguesAdapter uses to choose the layout and to read the tournament on bind.
 */
package com.oblemex.ui.adapters.standingsLeaguesAdapter;

import com.oblemex.models.pojo.Tournament;

/**
 * Tournament row of the league list.
 */
public class ChildItemR extends Item {

    private Tournament tournament;
    private int position;

    public ChildItemR(Tournament tournament, int position) {
        this.tournament = tournament;
        this.position = position;
    }

    public Tournament getTournament() {
        return tournament;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_ITEM;
    }
}
