/*
 * Describes one row of the history list: its kind decides which holder the adapter builds, and it
 * may carry history text.
 */
package com.oblemex.ui.fragments.aboutUs.history;

public class HistoryMainItem {

    public enum VIEW_TYPE {
        HISTORY_TEXT,
        HISTORY_SWIPEABLE_GALLERY,
        GALLERY_DECORATION
    }

    private VIEW_TYPE viewType;
    private String historyText;


    public HistoryMainItem(VIEW_TYPE viewType, String historyText) {
        this.viewType = viewType;
        this.historyText = historyText;
    }

    /**
     * Leaves historyText null, so getHistoryText returns null for items built here.
     */
    public HistoryMainItem(VIEW_TYPE viewType) {
        this.viewType = viewType;
    }

    public VIEW_TYPE getViewType() {
        return viewType;
    }

    public String getHistoryText() {
        return historyText;
    }
}
