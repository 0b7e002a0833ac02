/*
 * Generated ButterKnife binder for the Grupo BIFE screen. It assigns the header and image fields
 * and installs a debouncing listener on tvEstadioWebLink that calls the fragment's onClick. Unbind
 * nulls the fields, detaches that listener and clears target, so a second unbind throws.
 */
package com.oblemex.ui.fragments.aboutUs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblemex.R;

public class GrupoBIFEFragment_ViewBinding implements Unbinder {
  private GrupoBIFEFragment target;

  /**
   * Retained solely so unbind can reach the view and detach its listener.
   */
  private View webLinkView;

  public GrupoBIFEFragment_ViewBinding(final GrupoBIFEFragment target, View source) {
    this.target = target;

    View view;
    target.headerText = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'headerText'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvEstadioWebLink, "method 'onClick'");
    webLinkView = view;
    // Rapid repeat taps are suppressed by the debouncing listener, so one burst of taps posts one
    // web-link event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GrupoBIFEFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.ivImage = null;

    // Detaching the listener breaks the anonymous listener's reference to the fragment once
    // bindings are cleared.
    webLinkView.setOnClickListener(null);
    webLinkView = null;
  }
}
