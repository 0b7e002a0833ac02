/*
 * Holds a header's text for a list and reports TYPE_HEADER; the text can be replaced after
 * construction.
 */
package com.oblemex.ui.adapters.homeNewsAdapter;

public class HeaderItem extends Item {

    private String HeaderText;

    public HeaderItem(String headerText) {
        HeaderText = headerText;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
