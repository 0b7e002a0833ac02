/*
 * List entry with no data that only reports TYPE_AD_MOB_VIDEO_BANNER.
 */
package com.oblemex.ui.adapters.liveScoresAdapter;

public class AdMobVideoBanner extends Item {
    @Override
    public int getTypeItem() {
        return Item.TYPE_AD_MOB_VIDEO_BANNER;
    }
}
