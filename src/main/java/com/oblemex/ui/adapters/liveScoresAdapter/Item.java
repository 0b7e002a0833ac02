/*
 * Type codes for live score list entries; each shown subclass returns one of them from
 * getTypeItem, and no two codes share a value.
 */
package com.oblemex.ui.adapters.liveScoresAdapter;

public abstract class Item {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int CLUB_COMMERCIAL = 2;
    public static final int PICTURE_BANNER = 3;
    public static final int VIDEO_BANNER = 4;
    public static final int TYPE_STREAM_BANNER = 5;
    public static final int TYPE_AD_MOB_LARGE_BANNER = 7;
    public static final int TYPE_AD_MOB_VIDEO_BANNER = 8;

    public abstract int getTypeItem();
}
