package com.oblemex.models;

import com.oblemex.models.events.NewsDetailsEvent;
import com.oblemex.models.events.OpenMoreNewsEvent;

/**
 * One shared instance per event kind: posters set its fields and post it, so a field a poster
 * leaves alone keeps the value of the previous post.
 */
public class EventsObjects {

    private static final NewsDetailsEvent newsDetailsEvent = new NewsDetailsEvent();
    private static final OpenMoreNewsEvent openMoreNewsEvent = new OpenMoreNewsEvent();

    public static NewsDetailsEvent getNewsDetailsEvent() {
        return newsDetailsEvent;
    }

    public static OpenMoreNewsEvent getOpenMoreNewsEvent() {
        return openMoreNewsEvent;
    }
}
