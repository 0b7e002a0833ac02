/*
 * A data-free list element that reports the VIDEO_BANNER type code.
 */
package com.oblemex.ui.adapters.homeNewsAdapter;

public class VideoBanner extends Item {

    @Override
    public int getTypeItem() {
        return VIDEO_BANNER;
    }
}
