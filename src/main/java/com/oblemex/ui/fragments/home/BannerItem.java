/*
 * Wraps one Banner as a single-value Item of the given row type.
 */
package com.oblemex.ui.fragments.home;

import com.commericalmeritum.pojo.Banner;

public class BannerItem extends Item<Banner> {
	public BannerItem(Banner banner, int type) {
		super(banner, type);
	}
}
