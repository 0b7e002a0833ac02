/*
 * Header entry of the video list that holds only its text; getTypeItem returns TYPE_HEADER, which
 * is 0.
 */
package com.oblemex.ui.adapters.videoAdapter;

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
