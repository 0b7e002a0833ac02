/*
 * Wraps one Games record with a position as a list entry that always reports TYPE_HISTORY_GAME as
 * its item type.
 */
package com.oblemex.ui.adapters.liveScoreDetails;

import com.oblemex.models.pojo.Games;

public class ChildItem extends Item {

    private int position;
    private Games games;

    public ChildItem(Games games, int pos) {

        this.games = games;
        // The position is stored as given; nothing here checks it against a list size.
        this.position = pos;

    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Games getGamesObject() {
        return games;
    }

    public void setGamesObject(Games games) {
        this.games = games;
    }


    @Override
    public int getTypeItem() {
        return Item.TYPE_HISTORY_GAME;
    }


}
