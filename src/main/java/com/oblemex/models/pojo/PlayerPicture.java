package com.oblemex.models.pojo;

import java.io.Serializable;

/**
 * One photo of a player or of a staff member. The same picture comes in several sizes: width (pixels)
 * lets the best size for the screen be chosen. picChangeTime changes whenever
 * the picture is replaced; it is appended to the URL and used as the image cache signature, so it
 * is never null.
 */
public class PlayerPicture implements Serializable {

    private String picURL = "";
    private String picChangeTime = "";
    private int width;

    public String getPicURL() {
        return picURL;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public String getPicChangeTime() {
        return picChangeTime;
    }

    public void setPicChangeTime(String picChangeTime) {
        this.picChangeTime = picChangeTime;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
