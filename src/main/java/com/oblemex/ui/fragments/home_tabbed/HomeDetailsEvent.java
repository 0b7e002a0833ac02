package com.oblemex.ui.fragments.home_tabbed;

import com.oblemex.models.pojo.HomeScreenNews;

/**
 * Posted when a row of a home tab is tapped; isTopNews tells whether it came from the top news
 * tab.
 */
public class HomeDetailsEvent {

    private HomeScreenNews homeScreenNews;
    private boolean topNews;

    public HomeDetailsEvent(HomeScreenNews homeScreenNews, boolean topNews) {
        this.homeScreenNews = homeScreenNews;
        this.topNews = topNews;
    }

    public HomeScreenNews getHomeScreenNews() {
        return homeScreenNews;
    }

    public boolean isTopNews() {
        return topNews;
    }
}
