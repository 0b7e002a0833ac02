/*
 * Holds one news entry as a large list row of type ITEM_XL, with the same settable position and
 * click flag as ChildItem.
 */
package com.oblemex.ui.adapters.newsAdapter;

import com.oblemex.models.pojo.HomeScreenNews;

public class ChildItemBig extends Item {

    /**
     * Stays 0 until setPosition is called, because the constructor does not set it.
     */
    private int position;

    private HomeScreenNews hsnObject;

    /**
     * Starts false, and only setActivateClick changes it.
     */
    private boolean activateClick;

    private String playerImage;

    public ChildItemBig(HomeScreenNews hsnObject) {
        this.hsnObject = hsnObject;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public HomeScreenNews getHsnObject() {
        return hsnObject;
    }

    public void setHsnObject(HomeScreenNews hsnObject) {
        this.hsnObject = hsnObject;
    }

    public boolean isActivateClick() {
        return activateClick;
    }

    public void setActivateClick(boolean activateClick) {
        this.activateClick = activateClick;
    }

    @Override
    public int getTypeItem() {
        return ITEM_XL;
    }

}
