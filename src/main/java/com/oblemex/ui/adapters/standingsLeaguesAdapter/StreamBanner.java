/*
 * Row that carries no data; only its stream banner view type matters.
 */
package com.oblemex.ui.adapters.standingsLeaguesAdapter;

public class StreamBanner extends Item {
    @Override
    public int getTypeItem() {
        return Item.TYPE_STREAM_BANNER;
    }
}
