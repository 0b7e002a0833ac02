/*
 * Binds the first registration step's views into a RegisterFirstActivity and clears them again.
 * The constructor finds each view by id under a root view, which is the window's decor view by
 * default, and writes it straight into the activity's fields, so those fields cannot be private.
 * unbind nulls every bound field and the stored target, and it can run only once.
 */
package com.oblemex.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

public class RegisterFirstActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, and a second unbind call uses that
     * null to detect that the bindings are already cleared.
     */
    private RegisterFirstActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    public RegisterFirstActivity_ViewBinding(RegisterFirstActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id is missing
     * from the layout or the view is not of the requested class; the quoted field text is used
     * only in that error message.
     */
    public RegisterFirstActivity_ViewBinding(RegisterFirstActivity target, View source) {
        this.target = target;

        target.email = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'email'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.text_password, "field 'password'", EditText.class);
        target.lastName = Utils.findRequiredViewAsType(source, R.id.text_lastName, "field 'lastName'", EditText.class);
        target.firstName = Utils.findRequiredViewAsType(source, R.id.text_firstName, "field 'firstName'", EditText.class);
        target.mobilePhone = Utils.findRequiredViewAsType(source, R.id.text_mobile, "field 'mobilePhone'", EditText.class);
        target.rlMail = Utils.findRequiredViewAsType(source, R.id.rl_mail, "field 'rlMail'", LinearLayout.class);
        target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", LinearLayout.class);
        target.rlLastName = Utils.findRequiredViewAsType(source, R.id.rl_lastName, "field 'rlLastName'", LinearLayout.class);
        target.rlFirstName = Utils.findRequiredViewAsType(source, R.id.rl_firstName, "field 'rlFirstName'", LinearLayout.class);
        target.rlMobile = Utils.findRequiredViewAsType(source, R.id.rl_mobile, "field 'rlMobile'", LinearLayout.class);
        target.mandatory = Utils.findRequiredViewAsType(source, R.id.mandatory, "field 'mandatory'", TextView.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'headerTitle'", TextView.class);
        // The layout id spelling differs from the field name and must match the layout resource
        // exactly.
        target.registerHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_regristration, "field 'registerHeaderLayout'", RelativeLayout.class);
        target.registerContinue = Utils.findRequiredViewAsType(source, R.id.register_continue, "field 'registerContinue'", Button.class);
        target.rlSplashScreenMessageNotification = Utils.findRequiredViewAsType(source, R.id.rlSplashScreenMessageNotification, "field 'rlSplashScreenMessageNotification'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the stored reference is cleared first, so a repeated
        // call throws IllegalStateException instead of nulling the fields twice.
        RegisterFirstActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field drops the activity's references to the view tree once the
        // bindings are no longer needed.
        target.email = null;
        target.password = null;
        target.lastName = null;
        target.firstName = null;
        target.mobilePhone = null;
        target.rlMail = null;
        target.rlPassword = null;
        target.rlLastName = null;
        target.rlFirstName = null;
        target.rlMobile = null;
        target.mandatory = null;
        target.headerTitle = null;
        target.registerHeaderLayout = null;
        target.registerContinue = null;
        target.rlSplashScreenMessageNotification = null;
    }
}
