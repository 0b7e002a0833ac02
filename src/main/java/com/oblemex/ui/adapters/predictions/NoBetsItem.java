/*
 * List entry without data that reports TYPE_NO_BETS for the empty-bets row.
 */
package com.oblemex.ui.adapters.predictions;

public class NoBetsItem extends Item {

    @Override
    public int getTypeItem() {
        return Item.TYPE_NO_BETS;
    }

}
