/*
 * Holds one news entry as a regular list row of type TYPE_ITEM, plus a position and a click flag
 * that callers set after construction.
 */
package com.oblemex.ui.adapters.newsAdapter;

import com.oblemex.models.pojo.HomeScreenNews;

public class ChildItem extends Item {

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
