/*
 * Wraps one HomeScreenNews as a single-value Item of the given type, and its list stays null.
 */
package com.oblemex.ui.fragments.home;

import com.oblemex.models.pojo.HomeScreenNews;

public class NewsItem extends Item<HomeScreenNews> {

	public NewsItem(HomeScreenNews homeScreenNews, int type) {
		super(homeScreenNews, type);
	}
}
