/*
 * Holds one gallery picture's data and can move between Android components as a Parcelable. The
 * parcel code writes and reads eight fields in one fixed order. header, height and width are not
 * parcelled, nor are both descriptions, so after unparcelling they come back as false, zero or
 * empty strings from their initializers. The String fields start as empty strings, so an item
 * built by either public constructor returns null from them only after a setter stores null.
 */
package com.oblemex.ui.fragments.wallpapers.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class GalleryItem implements Parcelable {
    private boolean header;
    private int height;
    private int width;
    private String prefixURL = "";
    private String picID="";
    private String picName="";
    private String picTs="";
    private int numberLikes;
    private boolean userLiked;
    private String pictureURL = "";
    private String thumbnailURL = "";
    private String picDescription = "";
    private String thumbDescription = "";

    public GalleryItem() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, with userLiked as one byte
     * where any nonzero value means true. Adding or moving a field needs the same change in both
     * methods, or every later read gets a shifted value.
     */
    protected GalleryItem(Parcel in) {
        prefixURL = in.readString();
        picID = in.readString();
        picName = in.readString();
        picTs = in.readString();
        numberLikes = in.readInt();
        pictureURL = in.readString();
        userLiked = in.readByte() != 0;
        thumbnailURL = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild items and arrays when unparcelling. newArray
     * only allocates, leaving each slot null.
     */
    public static final Creator<GalleryItem> CREATOR = new Creator<GalleryItem>() {
        @Override
        public GalleryItem createFromParcel(Parcel in) {
            return new GalleryItem(in);
        }

        @Override
        public GalleryItem[] newArray(int size) {
            return new GalleryItem[size];
        }
    };

    /**
     * Sets only the header flag, so such an item carries no picture data beyond the defaults.
     */
    public GalleryItem(boolean header) {
        this.header = header;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public String getPrefixURL() {
        return prefixURL;
    }

    public void setPrefixURL(String prefixURL) {
        this.prefixURL = prefixURL;
    }

    public String getPicID() {
        return picID;
    }

    public void setPicID(String picID) {
        this.picID = picID;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getPicTs() {
        return picTs;
    }

    public void setPicTs(String picTs) {
        this.picTs = picTs;
    }

    public boolean isUserLiked() {
        return userLiked;
    }

    public void setUserLiked(boolean userLiked) {
        this.userLiked = userLiked;
    }

    public String getPictureURL() {
        return pictureURL;
    }

    public void setPictureURL(String pictureURL) {
        this.pictureURL = pictureURL;
    }

    public int getNumberLikes() {
        return numberLikes;
    }

    public void setNumberLikes(int numberLikes) {
        this.numberLikes = numberLikes;
    }

    public String getPicDescription() {
        return picDescription;
    }

    public void setPicDescription(String picDescription) {
        this.picDescription = picDescription;
    }

    public String getThumbDescription() {
        return thumbDescription;
    }

    public void setThumbDescription(String thumbDescription) {
        this.thumbDescription = thumbDescription;
    }



    /**
     * Returns zero because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(prefixURL);
        parcel.writeString(picID);
        parcel.writeString(picName);
        parcel.writeString(picTs);
        parcel.writeInt(numberLikes);
        parcel.writeString(pictureURL);
        // A boolean is stored as byte 1 or 0 because the reader expects a byte in this position.
        parcel.writeByte((byte) (userLiked ? 1 : 0));
        parcel.writeString(thumbnailURL);
    }

}
