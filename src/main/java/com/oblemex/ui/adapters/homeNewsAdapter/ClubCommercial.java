/*
 * A data-free list element that reports the CLUB_COMMERCIAL type code.
 */
package com.oblemex.ui.adapters.homeNewsAdapter;

public class ClubCommercial extends Item {

    @Override
    public int getTypeItem() {
        return CLUB_COMMERCIAL;
    }
}
