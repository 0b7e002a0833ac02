/*
 * A section header row of type TYPE_HEADER that carries only its text, which can be replaced after
 * construction.
 */
package com.oblemex.ui.adapters.newsAdapter;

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
