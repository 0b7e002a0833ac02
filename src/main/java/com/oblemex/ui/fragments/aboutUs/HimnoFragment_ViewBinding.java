/*
 * Generated ButterKnife binder that assigns the header TextView and two ImageViews, himno_yt and
 * ivStadionMadness, from the inflated layout. It nulls all three on unbind. Target is cleared
 * first, so calling unbind twice throws.
 */
package com.oblemex.ui.fragments.aboutUs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

public class HimnoFragment_ViewBinding implements Unbinder {
  private HimnoFragment target;

  public HimnoFragment_ViewBinding(HimnoFragment target, View source) {
    this.target = target;

    target.headerText = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'headerText'", TextView.class);
    // The fragment attaches its click listener to this view itself, so there is no listener for
    // the binder to remove.
    target.himnoYt = Utils.findRequiredViewAsType(source, R.id.himno_yt, "field 'himnoYt'", ImageView.class);
    target.ivStadionMadness = Utils.findRequiredViewAsType(source, R.id.ivStadionMadness, "field 'ivStadionMadness'", ImageView.class);
  }

  @Override
  public void unbind() {
    HimnoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.himnoYt = null;
    target.ivStadionMadness = null;
  }
}
