/*
 * Carries one Banner for the list and reports the VIDEO_BANNER type code, value 4.
 */
package com.oblemex.ui.adapters.liveScoresAdapter;

import com.commericalmeritum.pojo.Banner;

public class BannerVideoItem extends Item {

    public Banner banner;


    public BannerVideoItem(Banner banner) {

        this.banner = banner;


    }

    @Override

    public int getTypeItem() {
        return Item.VIDEO_BANNER;
    }
}
