package com.oblemex.ui.adapters.homematchesadapter;

/**
 * Placeholder row of a section without games.
 */
public class NoGameItem extends Item {

    private String text;

    public NoGameItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getTypeItem() {
        return TYPE_NO_GAME;
    }
}
