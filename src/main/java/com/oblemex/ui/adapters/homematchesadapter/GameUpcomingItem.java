/*
 * One upcoming game row typed TYPE_GAME_UPCOMING, holding the Games object whose odds the adapter
 * shows for predictions.
 */
package com.oblemex.ui.adapters.homematchesadapter;

import com.oblemex.models.pojo.Games;

/**
 * An upcoming game open for predictions.
 */
public class GameUpcomingItem extends Item {

    private Games game;

    public GameUpcomingItem(Games game) {
        this.game = game;
    }

    public Games getGame() {
        return game;
    }

    @Override
    public int getTypeItem() {
        return TYPE_GAME_UPCOMING;
    }
}
