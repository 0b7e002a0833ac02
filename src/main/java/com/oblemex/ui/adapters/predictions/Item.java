package com.oblemex.ui.adapters.predictions;

/**
 * Abstract class of all the types in the list
 */

public abstract class Item {

    /**
     * Each subclass returns one of these. They must stay distinct to tell the item kinds apart,
     * but they need not be contiguous.
     */
    public static final int TYPE_LIVE = 0;
    public static final int TYPE_HISTORY = 1;
    public static final int TYPE_HEADER = 2;
    public static final int TYPE_NO_BETS = 3;
    public static final int TYPE_WALLET = 10;


    /**
     * Get the item type.
     *
     * @return The item type.
     */
    public abstract int getTypeItem();

}
