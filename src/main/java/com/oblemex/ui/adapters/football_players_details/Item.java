package com.oblemex.ui.adapters.football_players_details;

/**
 * Base for list entries. Subclasses report their view type through getTypeItem.
 */
abstract class Item {

    static final int TYPE_ITEM = 0;
    private String itemTitle;

    /**
     * Returns the view type of this item, used to choose the layout
     * while populating item views in the RecyclerView.
     */
    public abstract int getTypeItem();
}
