package com.oblemex.models.events;

/**
 * Asks to open a full screen from a home shortcut: type 1 curiosities, 2 videos, 4 the details of
 * a team's ranking (item is its Standing).
 */
public class OpenMoreNewsEvent<T> {

    private int type;
    private T item;

    public OpenMoreNewsEvent() {
    }

    public OpenMoreNewsEvent(int type, T item) {
        this.type = type;
        this.item = item;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getItem() {
        return item;
    }
}
