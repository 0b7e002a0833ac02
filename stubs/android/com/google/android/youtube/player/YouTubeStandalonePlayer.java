// Stand-in for com.google.android.youtube.player.YouTubeStandalonePlayer of the YouTube Android
// Player API.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

/**
 * Builds the intent that plays a video in the YouTube app's full-screen player.
 */
public final class YouTubeStandalonePlayer {

    private YouTubeStandalonePlayer() {
    }

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
        return new Intent("com.google.android.youtube.api.StandalonePlayerActivity.START")
                .putExtra("developer_key", developerKey)
                .putExtra("video_id", videoId);
    }
}
