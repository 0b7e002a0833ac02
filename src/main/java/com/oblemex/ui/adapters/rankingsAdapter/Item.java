/*
 * Base type for rankings rows. Each subclass reports TYPE_HEADER or TYPE_ITEM, and the adapter
 * uses that value to pick the layout and the binding.
 */
package com.oblemex.ui.adapters.rankingsAdapter;

public abstract class Item {
    public static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;

    private String itemTitle;

    Item() {
    }

    public abstract int getTypeItem();

}
