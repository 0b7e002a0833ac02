/*
 * A list row of type CLUB_COMMERCIAL that carries no data.
 */
package com.oblemex.ui.adapters.newsAdapter;

public class ClubCommercial extends Item {


    @Override
    public int getTypeItem() {
        return CLUB_COMMERCIAL;
    }
}
