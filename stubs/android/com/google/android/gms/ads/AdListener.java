// Stand-in for com.google.android.gms.ads.AdListener of Google Mobile Ads (AdMob), old API.
package com.google.android.gms.ads;

/**
 * Hears how an ad's load ended; the app overrides what it needs.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
