/*
 * Section title row typed TYPE_LIVE_UPCOMING, carrying only the text the adapter puts in its
 * header view.
 */
package com.oblemex.ui.adapters.homematchesadapter;

/**
 * Live or upcoming section header.
 */
public class HeaderLUItem extends Item {

    private String text;

    public HeaderLUItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getTypeItem() {
        return TYPE_LIVE_UPCOMING;
    }
}
