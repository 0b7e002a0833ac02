/*
 * Groups a titled list of Games as one list-backed Item, and getItem stays null.
 */
package com.oblemex.ui.fragments.home;

import com.oblemex.models.pojo.Games;

import java.util.List;

public class MatchesHorizontalItem extends Item<Games> {
	public MatchesHorizontalItem(String title, List<Games> list, int type) {
		super(title, list, type);
	}
}
