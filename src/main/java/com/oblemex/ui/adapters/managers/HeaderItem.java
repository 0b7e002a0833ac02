package com.oblemex.ui.adapters.managers;

import java.io.Serializable;

/**
 * Section header of the staff grid; only its text is shown.
 */
public class HeaderItem extends Item implements Serializable {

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
