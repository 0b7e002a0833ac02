/*
 * Holds the text of a header row in the rankings list. Its type, TYPE_HEADER, makes the adapter
 * inflate the header layout instead of a team row.
 */
package com.oblemex.ui.adapters.rankingsAdapter;

public class HeaderItem extends Item {

    private String HeaderText;

    public HeaderItem(String headerText) {
        this.HeaderText = headerText;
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
