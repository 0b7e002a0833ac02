/*
 * Like callback whose true result lets the adapter flip an item's like state.
 */
package com.oblemex.ui.fragments.wallpapers.ui;

public interface GalleryPreviewClickListener {

    public boolean likePicture(int position, String id);
}
