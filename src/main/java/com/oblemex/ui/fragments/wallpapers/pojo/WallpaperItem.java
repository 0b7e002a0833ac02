/*
 * Holds one wallpaper's display name, thumbnail URL, full image URL and download file name, or
 * marks a header entry that carries no wallpaper data.
 */
package com.oblemex.ui.fragments.wallpapers.pojo;

public class WallpaperItem {
    private String wallpaperName;
    private String wallpaperThumbnail;
    private String wallpaperResource;
    private boolean header;
    private String fileName;

    public WallpaperItem(String wallpaperName, String wallpaperThumbnail, String wallpaperResource, String fileName) {
        this.wallpaperName = wallpaperName;
        this.wallpaperThumbnail = wallpaperThumbnail;
        this.wallpaperResource = wallpaperResource;
        this.fileName = fileName;
    }

    public void setWallpaperName(String wallpaperName) {
        this.wallpaperName = wallpaperName;
    }

    public void setWallpaperThumbnail(String wallpaperThumbnail) {
        this.wallpaperThumbnail = wallpaperThumbnail;
    }

    public void setWallpaperResource(String wallpaperResource) {
        this.wallpaperResource = wallpaperResource;
    }

    public String getWallpaperName() {
        return wallpaperName;
    }

    public String getWallpaperThumbnail() {
        return wallpaperThumbnail;
    }

    public String getWallpaperResource() {
        return wallpaperResource;
    }

    /**
     * fileName has no setter and can only be set through the four-argument constructor.
     */
    public String getFileName(){
        return fileName;
    }

    /**
     * Leaves all strings null and sets only header. The four-argument constructor leaves header
     * false, so isHeader tells the two kinds apart.
     */
    public WallpaperItem(boolean header) {
        this.header = header;
    }

    public boolean isHeader() {
        return header;
    }
}
