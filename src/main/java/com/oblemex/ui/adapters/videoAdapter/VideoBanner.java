package com.oblemex.ui.adapters.videoAdapter;

/**
 * Video banner row. It carries no data: the adapter picks the page "20" banner itself.
 */
public class VideoBanner extends Item {

    @Override
    public int getTypeItem() {
        return VIDEO_BANNER;
    }
}
