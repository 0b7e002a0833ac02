/*
 * Base for live score detail rows; each subclass reports one of five fixed type codes, 0 to 4.
 */
package com.oblemex.ui.adapters.liveScoreDetails;

public abstract class Item {

    public static final int TYPE_HISTORY_GAME = 0;
    public static final int TYPE_LIVE_GAME = 1;
    public static final int TYPE_UPCOMING_GAME = 2;
    public static final int TYPE_BANNER = 3;
    public static final int TYPE_HEADER = 4;

    public abstract int getTypeItem();
}
