/*
 * Wraps one HomeScreenNews as a standard video row whose type code is TYPE_ITEM.
 */
package com.oblemex.ui.adapters.videoAdapter;

import com.oblemex.models.pojo.HomeScreenNews;

/**
 * Regular video entry in the list, typed TYPE_ITEM.
 */
public class ChildItem extends Item {

    /**
     * The news entry this row shows; only the constructor sets it.
     */
    private HomeScreenNews hsnObject;

    public ChildItem(HomeScreenNews hsnObject) {
        this.hsnObject = hsnObject;
    }

    public HomeScreenNews getHsnObject() {
        return hsnObject;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }
}
