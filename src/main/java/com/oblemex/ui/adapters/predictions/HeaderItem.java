/*
 * List entry that marks a header row by reporting TYPE_HEADER.
 */
package com.oblemex.ui.adapters.predictions;

/**
 * Header Item
 */
public class HeaderItem extends Item {

    @Override
    public int getTypeItem() {
        return Item.TYPE_HEADER;
    }

}
