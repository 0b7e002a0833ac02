package com.oblemex.ui.adapters.videoAdapter;

/**
 * Picture banner row. It carries no data: the adapter picks the page "20" banner itself.
 */
public class PictureBanner extends Item {

    @Override
    public int getTypeItem() {
        return PICTURE_BANNER;
    }
}
