// Stand-in for com.google.android.gms.ads.AdRequest of Google Mobile Ads (AdMob), old API.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * An ad request. No device is a test device here.
 */
public class AdRequest {

    /** The error code ads report here: nothing to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public boolean isTestDevice(Context context) {
        return false;
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
