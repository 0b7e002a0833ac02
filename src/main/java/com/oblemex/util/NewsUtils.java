package com.oblemex.util;

import com.oblemex.models.pojo.HomeScreenNews;

import java.util.List;

/**
 * News list helpers.
 */
public class NewsUtils {

    /**
     * Index of the first item with the same news id as currentNews, or 0 if there is none.
     */
    public static int calculateNewsPosition(HomeScreenNews currentNews, List<HomeScreenNews> newsList) {
        for (int i = 0; i < newsList.size(); i++) {
            if (newsList.get(i).getNewsID().equals(currentNews.getNewsID())) {
                return i;
            }
        }
        return 0;
    }
}
