/*
 * History list entry carrying a position; reports TYPE_FIRST_CHILD, so adapters bind it as a
 * child.
 */
package com.oblemex.ui.adapters.history;

public class ChildItem extends Item {


    private int position;

    public ChildItem(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int getTypeItem() {
        return TYPE_FIRST_CHILD;
    }
}
