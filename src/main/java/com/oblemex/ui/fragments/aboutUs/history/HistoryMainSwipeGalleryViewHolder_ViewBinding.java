/*
 * Connects the swipe gallery holder to its inner RecyclerView when built and releases that view on
 * unbind.
 */
package com.oblemex.ui.fragments.aboutUs.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

public class HistoryMainSwipeGalleryViewHolder_ViewBinding implements Unbinder {
  private HistoryMainSwipeGalleryViewHolder target;

  public HistoryMainSwipeGalleryViewHolder_ViewBinding(HistoryMainSwipeGalleryViewHolder target,
      View source) {
    this.target = target;

    // The layout id historySwipeGalleryRV fills the field historySwipeRV; a missing view, or one
    // of another type, fails here.
    target.historySwipeRV = Utils.findRequiredViewAsType(source, R.id.historySwipeGalleryRV, "field 'historySwipeRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryMainSwipeGalleryViewHolder target = this.target;
    // A second unbind throws here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historySwipeRV = null;
  }
}
