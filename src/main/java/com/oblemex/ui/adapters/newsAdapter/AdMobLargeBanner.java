/*
 * Wraps one news entry as a list row whose view type is TYPE_AD_MOB_LARGE_BANNER, keeping the
 * entry for whatever binds the row.
 */
package com.oblemex.ui.adapters.newsAdapter;

import com.oblemex.models.pojo.HomeScreenNews;

public class AdMobLargeBanner extends Item {

    private HomeScreenNews hsnObject;

    public AdMobLargeBanner(HomeScreenNews hsnObject) {
        this.hsnObject = hsnObject;
    }

    public HomeScreenNews getHsnObject() {
        return hsnObject;
    }

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_LARGE_BANNER;
    }
}
