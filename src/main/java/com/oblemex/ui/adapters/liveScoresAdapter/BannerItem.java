/*
 * Carries one Banner for the list and reports the CLUB_COMMERCIAL type code, value 2.
 */
package com.oblemex.ui.adapters.liveScoresAdapter;

import com.commericalmeritum.pojo.Banner;

public class BannerItem extends Item {

    public Banner banner;


    public BannerItem(Banner banner) {

        this.banner = banner;


    }

    @Override

    public int getTypeItem() {
        return Item.CLUB_COMMERCIAL;
    }
}
