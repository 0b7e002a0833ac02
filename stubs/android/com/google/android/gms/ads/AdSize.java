// Stand-in for com.google.android.gms.ads.AdSize of Google Mobile Ads (AdMob), old API.
package com.google.android.gms.ads;

/**
 * An ad's size in dp (-1 full width, -2 automatic height).
 */
public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
