/*
 * Wraps one team's Standing as a row of the rankings list. Its type, TYPE_ITEM, makes the adapter
 * bind it as a team row.
 */
package com.oblemex.ui.adapters.rankingsAdapter;

import com.oblemex.models.pojo.Standing;

public class ChildItem extends Item {


    private final Standing standing;

    public ChildItem(Standing standing) {
        this.standing = standing;
    }

    public Standing getStanding() {
        return standing;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }
}
