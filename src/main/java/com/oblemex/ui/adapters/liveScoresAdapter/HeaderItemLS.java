/*
 * Section header entry holding display text and a nation code, both stored as given and changeable
 * through setters; it reports TYPE_HEADER.
 */
package com.oblemex.ui.adapters.liveScoresAdapter;

public class HeaderItemLS extends Item {

    private String headerText;
    private String nationCode;

    public HeaderItemLS(String text, String nationC) {

        this.headerText = text;
        this.nationCode = nationC;


    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    @Override
    public int getTypeItem() {
        // Resolves to this package's Item.TYPE_HEADER, value 0, not the liveScoreDetails constant
        // valued 4.
        return TYPE_HEADER;
    }
}
