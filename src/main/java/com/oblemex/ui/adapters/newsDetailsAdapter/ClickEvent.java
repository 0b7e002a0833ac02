/*
 * Callback that receives the news entry of a tapped detail row.
 */
package com.oblemex.ui.adapters.newsDetailsAdapter;

import com.oblemex.models.pojo.HomeScreenNews;

public interface ClickEvent {

    void clickEventItem(HomeScreenNews newsItem);
}
