package com.oblemex.models.events;

import com.oblemex.models.pojo.HomeScreenNews;

/**
 * Asks to open a news item. type 1 opens its details, 2 plays its video; screenType names the
 * list it was tapped in (null for a video), which decides the related news shown with it.
 */
public class NewsDetailsEvent {

    public enum TYPE {
        TOP_NEWS, HOME_NEWS, NEWS_SCREEN
    }

    private int type;
    private TYPE screenType;
    private HomeScreenNews homeScreenNews;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TYPE getScreenType() {
        return screenType;
    }

    public void setScreenType(TYPE screenType) {
        this.screenType = screenType;
    }

    public HomeScreenNews getHomeScreenNews() {
        return homeScreenNews;
    }

    public void setHomeScreenNews(HomeScreenNews homeScreenNews) {
        this.homeScreenNews = homeScreenNews;
    }
}
