// Stand-in for com.google.android.youtube.player.YouTubeThumbnailLoader of the YouTube Android
// Player API.
package com.google.android.youtube.player;

public interface YouTubeThumbnailLoader {

    void setVideo(String videoId);
}
