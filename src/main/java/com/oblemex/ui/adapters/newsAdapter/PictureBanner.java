/*
 * Wraps one news entry as a list row of type PICTURE_BANNER, keeping the entry for the code that
 * binds it.
 */
package com.oblemex.ui.adapters.newsAdapter;

import com.oblemex.models.pojo.HomeScreenNews;

public class PictureBanner extends Item {

    private HomeScreenNews hsnObject;

    public PictureBanner(HomeScreenNews hsnObject) {
        this.hsnObject = hsnObject;
    }

    public HomeScreenNews getHsnObject() {
        return hsnObject;
    }

    @Override
    public int getTypeItem() {
        return PICTURE_BANNER;
    }
}
