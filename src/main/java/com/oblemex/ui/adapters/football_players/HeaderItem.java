package com.oblemex.ui.adapters.football_players;

/**
 * Section header of the players grid (a position group); only its text is shown.
 */
public class HeaderItem extends Item {

    private String headerText;

    public HeaderItem(String headerText) {
        this.headerText = headerText;
    }

    public String getHeaderText() {
        return headerText;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
