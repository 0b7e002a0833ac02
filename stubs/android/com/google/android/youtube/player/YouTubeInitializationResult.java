// Stand-in for com.google.android.youtube.player.YouTubeInitializationResult of the YouTube
// Android Player API.
package com.google.android.youtube.player;

/**
 * Why a YouTube view could not start.
 */
public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
