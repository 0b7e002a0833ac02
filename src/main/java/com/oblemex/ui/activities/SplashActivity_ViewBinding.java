/*
 * Fills SplashActivity's three view fields on construction and clears them in unbind. Each id is
 * looked up in the source view and cast to the field's type.
 */
package com.oblemex.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

/**
 * Binds the three annotated fields of SplashActivity by view id. Every lookup is required.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // The one-argument form looks the views up from the window's decor view, so the splash layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBarSplash, "field 'progressBar'", ProgressBar.class);
    target.logoSplash = Utils.findRequiredViewAsType(source, R.id.logo_splash, "field 'logoSplash'", ImageView.class);
    target.ivEclectica = Utils.findRequiredViewAsType(source, R.id.eclectica, "field 'ivEclectica'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // unbind works only once: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.logoSplash = null;
    target.ivEclectica = null;
  }
}
