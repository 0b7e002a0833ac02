/*
 * Carries one Banner for a picture row; LiveScoresAdapter inflates the picture layout for its type
 * and passes the banner to BannerRows.bindPicture.
 */
package com.oblemex.ui.adapters.liveScoresAdapter;

import com.commericalmeritum.pojo.Banner;

/**
 * Picture banner row carrying the banner it shows.
 */
public class PictureBanner extends Item {

    private Banner banner;

    public PictureBanner(Banner banner) {
        this.banner = banner;
    }

    public Banner getBanner() {
        return banner;
    }

    @Override
    public int getTypeItem() {
        return Item.PICTURE_BANNER;
    }
}
