package com.oblemex.ui.fragments.home_tabbed.rv_viewpager;

import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * Snap helper of the home pager: a fling or drag settles on exactly one page. Attach it to one
 * RecyclerView at a time; attaching null detaches it.
 */
public class PagerSnapHelperCustom extends PagerSnapHelper {
}
