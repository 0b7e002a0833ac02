/*
 * Fills HistoriaViewHolder's two view fields from the row view and fails if either id is missing
 * or has another view type. unbind clears the fields again and may run only once.
 */
package com.oblemex.ui.adapters.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

public class HistoriaViewHolder_ViewBinding implements Unbinder {
  private HistoriaViewHolder target;

  public HistoriaViewHolder_ViewBinding(HistoriaViewHolder target, View source) {
    this.target = target;

    target.historyText = Utils.findRequiredViewAsType(source, R.id.history_text, "field 'historyText'", TextView.class);
    target.historyImg = Utils.findRequiredViewAsType(source, R.id.history_img, "field 'historyImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    HistoriaViewHolder target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyText = null;
    target.historyImg = null;
  }
}
