/*
 * Generated ButterKnife binder for the Cema screen. It assigns the header and image fields, then
 * attaches a debouncing click listener on tvEstadioWebLink that forwards to the fragment's
 * onClick. The link view is kept so unbind can detach that listener; unbind clears target first,
 * so calling it twice throws.
 */
package com.oblemex.ui.fragments.aboutUs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblemex.R;

public class CemaFragment_ViewBinding implements Unbinder {
  private CemaFragment target;

  /**
   * Held only so unbind can remove the click listener it installed.
   */
  private View webLinkView;

  public CemaFragment_ViewBinding(final CemaFragment target, View source) {
    this.target = target;

    View view;
    target.headerText = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'headerText'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvEstadioWebLink, "method 'onClick'");
    webLinkView = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap posts one event rather
    // than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CemaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.ivImage = null;

    // Removing the listener drops the anonymous listener's hold on the fragment after unbind.
    webLinkView.setOnClickListener(null);
    webLinkView = null;
  }
}
