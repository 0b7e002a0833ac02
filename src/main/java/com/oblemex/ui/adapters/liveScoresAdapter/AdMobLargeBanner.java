package com.oblemex.ui.adapters.liveScoresAdapter;

/**
 * Large AdMob row; the ad unit id is given by whoever places the row.
 */
public class AdMobLargeBanner extends Item {

    private String adUnitId;

    public AdMobLargeBanner(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_AD_MOB_LARGE_BANNER;
    }
}
