package com.oblemex.models;

import com.oblemex.models.pojo.HistoryItem;

/**
 * Asks to open a chapter of the club history; position is its place in the list.
 */
public class HistoryScreenEvent {

    private HistoryItem item;
    private int position;

    public HistoryScreenEvent(HistoryItem item, int position) {
        this.item = item;
        this.position = position;
    }

    public HistoryItem getItem() {
        return item;
    }

    public int getPosition() {
        return position;
    }
}
