/*
 * Carries one Banner for a video row; the adapter inflates the video layout for its type and hands
 * the banner to BannerRows.bindVideo.
 */
package com.oblemex.ui.adapters.liveScoresAdapter;

import com.commericalmeritum.pojo.Banner;

/**
 * Video banner row carrying the banner it shows.
 */
public class VideoBanner extends Item {

    private Banner banner;

    public VideoBanner(Banner banner) {
        this.banner = banner;
    }

    public Banner getBanner() {
        return banner;
    }

    @Override
    public int getTypeItem() {
        return Item.VIDEO_BANNER;
    }
}
