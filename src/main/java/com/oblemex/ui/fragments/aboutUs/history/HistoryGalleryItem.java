/*
 * Describes one gallery image: its drawable resource, the year label shown for it, and a mutable
 * selected flag that the year strip reads on a full bind.
 */
package com.oblemex.ui.fragments.aboutUs.history;

public class HistoryGalleryItem {

    private int imageResource;
    private String imageYear;

    /**
     * Defaults to false; the three-argument constructor is the only way to start an item selected.
     */
    private boolean selected = false;

    /**
     * Leaves imageYear null, so getImageYear and the label text built from it are null.
     */
    public HistoryGalleryItem(int imageResource) {
        this.imageResource = imageResource;
    }

    public HistoryGalleryItem(int imageResource, String imageYear){
        this.imageResource = imageResource;
        this.imageYear = imageYear;
    }

    public HistoryGalleryItem(int imageResource, String imageYear, boolean selected){
        this.imageResource = imageResource;
        this.imageYear = imageYear;
        this.selected = selected;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getImageYear() {
        return imageYear;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
