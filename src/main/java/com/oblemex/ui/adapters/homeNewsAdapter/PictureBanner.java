/*
 * A data-free list element that reports the PICTURE_BANNER type code.
 */
package com.oblemex.ui.adapters.homeNewsAdapter;

public class PictureBanner extends Item {

    @Override
    public int getTypeItem() {
        return PICTURE_BANNER;
    }
}
