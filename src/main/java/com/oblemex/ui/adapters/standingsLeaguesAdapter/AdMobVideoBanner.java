/*
 * Marks a standings row for an AdMob video banner; it holds no data.
 */
package com.oblemex.ui.adapters.standingsLeaguesAdapter;

public class AdMobVideoBanner extends Item {


    @Override
    public int getTypeItem() {
        return Item.TYPE_AD_MOB_VIDEO_BANNER;
    }

}
