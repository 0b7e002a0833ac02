/*
 * Header row for the standings list, holding its display text and a nation code, reported as
 * TYPE_HEADER.
 */
package com.oblemex.ui.adapters.standingsLeaguesAdapter;

public class HeaderItemR extends Item {

    private String HeaderText, nationCode;

    public HeaderItemR(String headerText, String nationCode){
        this.HeaderText = headerText;
        this.nationCode = nationCode;
    }

    public String getNationCode() {
        return nationCode;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_HEADER;
    }
}
