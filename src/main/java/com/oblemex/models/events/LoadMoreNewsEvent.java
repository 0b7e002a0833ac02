package com.oblemex.models.events;

/**
 * Asks the home list for more rows of one of its sections.
 */
public class LoadMoreNewsEvent {

    public enum NewsType {
        LATEST_NEWS, VIDEOS, RANKINGS
    }

    private NewsType newsType;

    public LoadMoreNewsEvent(NewsType newsType) {
        this.newsType = newsType;
    }

    public NewsType getNewsType() {
        return newsType;
    }
}
