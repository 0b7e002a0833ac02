/*
 * Groups a titled list of Tournament as one list-backed Item, and getItem stays null.
 */
package com.oblemex.ui.fragments.home;

import com.oblemex.models.pojo.Tournament;

import java.util.List;

public class RankingsChooserItem extends Item<Tournament> {
	public RankingsChooserItem(String title, List<Tournament> list, int type) {
		super(title, list, type);
	}
}
