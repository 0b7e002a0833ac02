package com.oblemex.ui.adapters.videoAdapter;

/**
 * Large AdMob row. The adapter reads the unit id from "homeYoutubeFeed" at the same position.
 */
public class AdMobLargeBanner extends Item {

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_LARGE_BANNER;
    }
}
