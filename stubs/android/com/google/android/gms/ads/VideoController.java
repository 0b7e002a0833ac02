// Stand-in for com.google.android.gms.ads.VideoController of Google Mobile Ads (AdMob), old API.
package com.google.android.gms.ads;

/**
 * The video of a loaded ad; as no ad loads here, there is never a video, so the callbacks never
 * run.
 */
public final class VideoController {

    private VideoLifecycleCallbacks callbacks;

    VideoController() {
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
