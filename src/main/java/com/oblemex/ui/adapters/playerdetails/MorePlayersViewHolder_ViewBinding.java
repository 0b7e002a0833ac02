/*
 * Fills the two view fields of MorePlayersViewHolder by id from a source view, and sets them back
 * to null on unbind.
 */
package com.oblemex.ui.adapters.playerdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

public class MorePlayersViewHolder_ViewBinding implements Unbinder {
  private MorePlayersViewHolder target;

  @UiThread
  public MorePlayersViewHolder_ViewBinding(MorePlayersViewHolder target, View source) {
    this.target = target;

    // A missing id leaves the field null instead of failing; the quoted text names the field in
    // the error raised for a view of the wrong type.
    target.ivPlayerImage = Utils.findOptionalViewAsType(source, R.id.ivPlayerImage, "field 'ivPlayerImage'", ImageView.class);
    target.tvPlayerName = Utils.findOptionalViewAsType(source, R.id.tvPlayerName, "field 'tvPlayerName'", TextView.class);
  }

  @Override
  public void unbind() {
    MorePlayersViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlayerImage = null;
    target.tvPlayerName = null;
  }
}
