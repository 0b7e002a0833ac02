/*
 * Binds PasswordRecoveryActivity's four view fields for ButterKnife. The one-argument constructor
 * uses the window's decor view as the root. findRequiredViewAsType looks up each view by id and
 * fails if it is missing or has the wrong type. unbind sets the fields back to null, and a second
 * call throws.
 */
package com.oblemex.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

public class PasswordRecoveryActivity_ViewBinding implements Unbinder {
  private PasswordRecoveryActivity target;

  public PasswordRecoveryActivity_ViewBinding(PasswordRecoveryActivity target) {
    // Searches the whole window, so ButterKnife.bind must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordRecoveryActivity_ViewBinding(PasswordRecoveryActivity target, View source) {
    this.target = target;

    target.passwordRecovery = Utils.findRequiredViewAsType(source, R.id.recover_button, "field 'passwordRecovery'", Button.class);
    target.rlSplashScreenMessageNotification = Utils.findRequiredViewAsType(source, R.id.rlSplashScreenMessageNotification, "field 'rlSplashScreenMessageNotification'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'header'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.recover_email_text, "field 'email'", EditText.class);
  }

  @Override
  public void unbind() {
    PasswordRecoveryActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordRecovery = null;
    target.rlSplashScreenMessageNotification = null;
    target.header = null;
    target.email = null;
  }
}
