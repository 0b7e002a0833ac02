/*
 * Wraps one HomeScreenNews entry as a list element that reports TYPE_ITEM; it is Serializable, and
 * its position and click flag are plain mutable fields set after construction.
 */
package com.oblemex.ui.adapters.homeNewsAdapter;

import com.oblemex.models.pojo.HomeScreenNews;

import java.io.Serializable;

public class ChildItem extends Item implements Serializable {

    /**
     * Starts at 0, since the constructor sets only the news object; callers assign it through
     * setPosition.
     */
    private int position;
    private HomeScreenNews hsnObject;
    private boolean activateClick;

    public ChildItem(HomeScreenNews hsnObject) {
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
        return TYPE_ITEM;
    }
}
