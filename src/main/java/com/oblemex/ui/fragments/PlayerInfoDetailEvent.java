/*
 * Carries a Player to PlayerDetailsFragment over EventBus, which then redraws its details for that
 * player.
 */
package com.oblemex.ui.fragments;

import com.oblemex.models.pojo.Player;

public class PlayerInfoDetailEvent
{
    private Player playerIitem;

    public PlayerInfoDetailEvent(Player playerIitem) {
        this.playerIitem = playerIitem;
    }

    public Player getPlayerIitem() {
        return playerIitem;
    }
}
