/*
 * Holds one tournament row: title, year, video link and a drawable resource id. Fields are set
 * only by the constructor.
 */
package com.oblemex.ui.fragments.aboutUs.torneos;

public class TorneosItem {

    private String title;
    private String year;
    private String videoLink;
    private int drawableImg;

    public TorneosItem(String title, int drawableImg, String year, String videoLink) {
        this.title = title;
        this.drawableImg = drawableImg;
        this.year = year;
        this.videoLink = videoLink;
    }

    /**
     * Prefixes the year to the title, so ("CONCACAF", "2017") reads "2017. CONCACAF". The raw
     * title has no getter.
     */
    public String getTitle() {
        return year + ". " + title;
    }

    public int getDrawableImg() {
        return drawableImg;
    }

    public String getYear() {
        return year;
    }

    public String getVideoLink() {
        return videoLink;
    }
}
