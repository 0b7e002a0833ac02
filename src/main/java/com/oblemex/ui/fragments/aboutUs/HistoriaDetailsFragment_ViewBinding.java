/*
 * Generated ButterKnife binder that assigns the history page's header TextView from tvTitle and
 * nulls it on unbind. Every layout the fragment may inflate must include that id. A second unbind
 * throws because target is cleared first.
 */
package com.oblemex.ui.fragments.aboutUs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

public class HistoriaDetailsFragment_ViewBinding implements Unbinder {
  private HistoriaDetailsFragment target;

  public HistoriaDetailsFragment_ViewBinding(HistoriaDetailsFragment target, View source) {
    this.target = target;

    target.headerText = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'headerText'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoriaDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
  }
}
