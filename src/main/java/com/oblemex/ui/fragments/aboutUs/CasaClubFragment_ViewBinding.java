/*
 * Generated ButterKnife binder that assigns the fragment's header field from the view with id
 * tvTitle and clears it on unbind. Because unbind nulls its own target first, a second unbind
 * throws instead of clearing twice.
 */
package com.oblemex.ui.fragments.aboutUs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

public class CasaClubFragment_ViewBinding implements Unbinder {
  private CasaClubFragment target;

  public CasaClubFragment_ViewBinding(CasaClubFragment target, View source) {
    this.target = target;

    // Binding fails here if the inflated layout lacks tvTitle or holds a non-TextView under that
    // id.
    target.headerText = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'headerText'", TextView.class);
  }

  @Override
  public void unbind() {
    CasaClubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
  }
}
