/*
 * Callback for wallpaper grid taps, given the item and the tapped view.
 */
package com.oblemex.ui.fragments.wallpapers.ui;

import android.view.View;

import com.oblemex.ui.fragments.wallpapers.pojo.WallpaperItem;

public interface WallpapersClickListener {

    void downloadWallpaper(WallpaperItem wallpaperItem, View v);
}
