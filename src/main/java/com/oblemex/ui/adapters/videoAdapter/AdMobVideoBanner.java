package com.oblemex.ui.adapters.videoAdapter;

/**
 * AdMob native video row; only its view type matters.
 */
public class AdMobVideoBanner extends Item {

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_VIDEO_BANNER;
    }
}
