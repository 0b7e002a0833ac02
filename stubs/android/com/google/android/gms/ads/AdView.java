// Stand-in for com.google.android.gms.ads.AdView of Google Mobile Ads (AdMob), old API.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A banner ad view; it loads nothing (see BaseAdView).
 */
public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
