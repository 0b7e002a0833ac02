/*
 * Wraps one HomeScreenNews as a row whose view type is ITEM_XL.
 */
package com.oblemex.ui.adapters.videoAdapter;

import com.oblemex.models.pojo.HomeScreenNews;

/**
 * Large first entry of the list, typed ITEM_XL.
 */
public class ChildItemBig extends Item {

    /**
     * The news entry this row shows; only the constructor sets it.
     */
    private HomeScreenNews hsnObject;

    public ChildItemBig(HomeScreenNews hsnObject) {
        this.hsnObject = hsnObject;
    }

    public HomeScreenNews getHsnObject() {
        return hsnObject;
    }

    @Override
    public int getTypeItem() {
        return ITEM_XL;
    }
}
