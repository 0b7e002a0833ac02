/*
 * Abstract base whose subclasses each return one of these constant codes from getTypeItem to
 * identify their element kind.
 */
package com.oblemex.ui.adapters.homeNewsAdapter;

public abstract class Item {

    /**
     * Codes run 0 to 7, each distinct.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int CLUB_COMMERCIAL = 2;
    public static final int PICTURE_BANNER = 3;
    public static final int VIDEO_BANNER = 4;
    public static final int TYPE_STREAM_BANNER = 5;
    public static final int TYPE_GOOGLE_AD = 6;
    public static final int TYPE_GOOGLE_VID = 7;

    private String itemTitle;

    public abstract int getTypeItem();
}
