package com.oblemex.ui.adapters.football_players;

import java.io.Serializable;

/**
 * Row of the players grid. Serializable because the whole row list travels in the player details
 * arguments.
 */
public abstract class Item implements Serializable {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    public abstract int getTypeItem();
}
