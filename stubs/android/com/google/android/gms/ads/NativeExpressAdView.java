// Stand-in for com.google.android.gms.ads.NativeExpressAdView of Google Mobile Ads (AdMob), old API.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A native express ad view; it loads nothing (see BaseAdView), so its video controller never has
 * a video.
 */
public class NativeExpressAdView extends BaseAdView {

    private final VideoController videoController = new VideoController();
    private VideoOptions videoOptions;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setVideoOptions(VideoOptions videoOptions) {
        this.videoOptions = videoOptions;
    }

    public VideoController getVideoController() {
        return videoController;
    }
}
