/*
 * Copies twelve views from a root view into GuestActivity's fields, by id and expected type, and
 * clears them again on unbind. Create it only after the layout is set, because a missing id or a
 * view of the wrong type fails with an exception. Once unbound, an instance cannot be used again.
 */
package com.oblemex.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

/**
 * Binds the annotated fields of GuestActivity by view id. Every lookup is required.
 */
public class GuestActivity_ViewBinding implements Unbinder {
  private GuestActivity target;

  /**
   * The one-argument form searches the whole window decor view, so the activity's content view
   * must already be set.
   */
  public GuestActivity_ViewBinding(GuestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuestActivity_ViewBinding(GuestActivity target, View source) {
    this.target = target;

    // Several fields map to ids with other names: tv_clubName to football_club, tv_guest to
    // tv_profile, rl_guest to rl_profile, and registrationPart to scrollViewRegistration. The
    // quoted string names the field in the error message.
    target.tv_mail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tv_mail'", TextView.class);
    target.tv_facebook = Utils.findRequiredViewAsType(source, R.id.tv_facebook, "field 'tv_facebook'", TextView.class);
    target.tv_clubName = Utils.findRequiredViewAsType(source, R.id.football_club, "field 'tv_clubName'", TextView.class);
    target.tvQuete = Utils.findRequiredViewAsType(source, R.id.tvQuete, "field 'tvQuete'", TextView.class);
    target.tv_registered = Utils.findRequiredViewAsType(source, R.id.tv_registered, "field 'tv_registered'", TextView.class);
    target.tv_guest = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'tv_guest'", TextView.class);
    target.logoSplash = Utils.findRequiredViewAsType(source, R.id.logo_splash, "field 'logoSplash'", ImageView.class);
    target.registrationPart = Utils.findRequiredViewAsType(source, R.id.scrollViewRegistration, "field 'registrationPart'", ScrollView.class);
    target.rl_guest = Utils.findRequiredViewAsType(source, R.id.rl_profile, "field 'rl_guest'", LinearLayout.class);
    target.rl_mail = Utils.findRequiredViewAsType(source, R.id.rl_mail, "field 'rl_mail'", LinearLayout.class);
    target.rl_facebook = Utils.findRequiredViewAsType(source, R.id.rl_facebook, "field 'rl_facebook'", LinearLayout.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'rlNotification'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so a second unbind throws IllegalStateException
    // instead of clearing again.
    GuestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to the bound views.
    target.tv_mail = null;
    target.tv_facebook = null;
    target.tv_clubName = null;
    target.tvQuete = null;
    target.tv_registered = null;
    target.tv_guest = null;
    target.logoSplash = null;
    target.registrationPart = null;
    target.rl_guest = null;
    target.rl_mail = null;
    target.rl_facebook = null;
    target.rlNotification = null;
  }
}
