/*
 * Connects the decoration holder to its inner RecyclerView when built and releases that view on
 * unbind.
 */
package com.oblemex.ui.fragments.aboutUs.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

public class HistoryMainDecorationViewHolder_ViewBinding implements Unbinder {
  private HistoryMainDecorationViewHolder target;

  public HistoryMainDecorationViewHolder_ViewBinding(HistoryMainDecorationViewHolder target,
      View source) {
    this.target = target;

    // Fails at once if the row layout lacks this id or the view there is not a RecyclerView.
    target.historyGalleryDecorationRV = Utils.findRequiredViewAsType(source, R.id.historyGalleryDecorationRV, "field 'historyGalleryDecorationRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryMainDecorationViewHolder target = this.target;
    // Unbinding works once: target is nulled next, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyGalleryDecorationRV = null;
  }
}
