/*
 * Groups a titled list of HomeScreenNews as one list-backed Item of the given type, and getItem
 * stays null.
 */
package com.oblemex.ui.fragments.home;

import com.oblemex.models.pojo.HomeScreenNews;

import java.util.List;

public class HomeHorizontalItem extends Item<HomeScreenNews> {
	public HomeHorizontalItem(String title, List<HomeScreenNews> list, int type) {
		super(title, list, type);
	}
}
