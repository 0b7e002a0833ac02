/*
 * One live game row typed TYPE_GAME_LIVE, holding the Games object the adapter binds and opens on
 * tap.
 */
package com.oblemex.ui.adapters.homematchesadapter;

import com.oblemex.models.pojo.Games;

/**
 * A live game open for predictions.
 */
public class GameLiveItem extends Item {

    private Games game;

    public GameLiveItem(Games game) {
        this.game = game;
    }

    public Games getGame() {
        return game;
    }

    @Override
    public int getTypeItem() {
        return TYPE_GAME_LIVE;
    }
}
