/*
 * Base type for standings list rows; each subclass returns one of these constants so rows can be
 * told apart by kind.
 */
package com.oblemex.ui.adapters.standingsLeaguesAdapter;

public abstract class Item {

public static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;
    public static final int PICTURE_BANNER = 3;
    public static final int TYPE_STREAM_BANNER = 5;
    public static final int VIDEO_BANNER = 4;
    public static final int TYPE_AD_MOB_LARGE_BANNER = 7;

    public static final int TYPE_AD_MOB_VIDEO_BANNER = 8;

    public abstract int getTypeItem();
}
