package com.oblemex.ui.adapters.videoAdapter;

/**
 * Stream banner row. The adapter reads its feed entry from "homeYoutubeFeed" at the same position.
 */
public class StreamBanner extends Item {

    @Override
    public int getTypeItem() {
        return TYPE_STREAM_BANNER;
    }
}
