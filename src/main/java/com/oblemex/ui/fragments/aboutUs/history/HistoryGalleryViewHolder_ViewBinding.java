/*
 * Looks up the gallery holder's image view by id when binding and releases it on unbind.
 */
package com.oblemex.ui.fragments.aboutUs.history;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

public class HistoryGalleryViewHolder_ViewBinding implements Unbinder {
  private HistoryGalleryViewHolder target;

  @UiThread
  public HistoryGalleryViewHolder_ViewBinding(HistoryGalleryViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not an ImageView.
    target.historyGalleryImage = Utils.findRequiredViewAsType(source, R.id.historyGalleryImage, "field 'historyGalleryImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the target first makes a second unbind throw "Bindings already cleared".
    HistoryGalleryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyGalleryImage = null;
  }
}
