/*
 * Passes one history chapter between screens through a Parcel. writeToParcel writes the picture
 * ids, the text and then the title. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.oblemex.models.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One chapter of the club history: its pictures (drawable ids, the first one is the card
 * picture), its text and its title.
 */
public class HistoryItem implements Parcelable {

    private int[] drawableResource;
    private String text;
    private String title;

    public HistoryItem(int[] drawableResource, String text, String title) {
        this.drawableResource = drawableResource;
        this.text = text;
        this.title = title;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Changing one order without the other would
     * swap the text and title.
     */
    protected HistoryItem(Parcel in) {
        drawableResource = in.createIntArray();
        text = in.readString();
        title = in.readString();
    }

    public int[] getDrawableResource() {
        return drawableResource;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(drawableResource);
        dest.writeString(text);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        // 0 because the item holds only ints and strings, no file descriptors.
        return 0;
    }

    public static final Creator<HistoryItem> CREATOR = new Creator<HistoryItem>() {
        @Override
        public HistoryItem createFromParcel(Parcel in) {
            return new HistoryItem(in);
        }

        @Override
        public HistoryItem[] newArray(int size) {
            return new HistoryItem[size];
        }
    };
}
