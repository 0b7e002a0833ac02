/*
 * Holds a history header's title, list position, arrow image resource and a collapsed flag, and
 * may carry a ChildItem through setItem. Because getTypeItem returns TYPE_HEADER, HistoryAdapter
 * inflates the header layout for it and binds it through bindHeaderData.
 */
package com.oblemex.ui.adapters.history;

public class HeaderItem extends Item {

    private ChildItem item;
    private String headerTitle;
    private int position = 0;
    private int arrowResource = 0; // the arrow image
    private boolean setCollapsed = false;

    /**
     * setCollapsed is a Boolean that is unboxed into the field, so passing null throws
     * NullPointerException.
     */
    public HeaderItem(String headerTitle, int position, int arrowResource, Boolean setCollapsed) {
        this.headerTitle = headerTitle;
        this.position = position;
        this.arrowResource = arrowResource;
        this.setCollapsed = setCollapsed;
    }

    public ChildItem getItem() {
        return item;
    }

    public void setItem(ChildItem item) {
        this.item = item;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public int getPosition() {
        return position;
    }

    public int getArrowResource() {
        return arrowResource;
    }

    public boolean isSetCollapsed() {
        return setCollapsed;
    }

    public void setSetCollapsed(boolean setCollapsed) {
        this.setCollapsed = setCollapsed;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
