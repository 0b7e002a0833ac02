/*
 * Wraps one Standing as a single-value Item of the given row type.
 */
package com.oblemex.ui.fragments.home;

import com.oblemex.models.pojo.Standing;

public class RankingItem extends Item<Standing> {
	public RankingItem(Standing standing, int type) {
		super(standing, type);
	}
}
