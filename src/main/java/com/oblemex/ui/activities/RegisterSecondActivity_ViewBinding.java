/*
 * Binds the second registration step's views into a RegisterSecondActivity by id and clears them
 * again. The constructor writes each found view straight into the activity's package-visible
 * fields. unbind nulls them all once and throws on a second call.
 */
package com.oblemex.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

public class RegisterSecondActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private RegisterSecondActivity target;

    /**
     * Searches from the window's decor view, so the activity's layout must already be set.
     */
    public RegisterSecondActivity_ViewBinding(RegisterSecondActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a view of the wrong class makes findRequiredViewAsType throw; the quoted
     * text appears only in that message.
     */
    public RegisterSecondActivity_ViewBinding(RegisterSecondActivity target, View source) {
        this.target = target;

        target.adress1 = Utils.findRequiredViewAsType(source, R.id.tv_adr1, "field 'adress1'", EditText.class);
        target.address2 = Utils.findRequiredViewAsType(source, R.id.tv_adr2, "field 'address2'", EditText.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'city'", EditText.class);
        target.province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'province'", EditText.class);
        // The country picker is bound as a Spinner, matching the adapter and selection listener
        // set in setupLayout.
        target.country = Utils.findRequiredViewAsType(source, R.id.text_country, "field 'country'", Spinner.class);
        target.countryTV = Utils.findRequiredViewAsType(source, R.id.text_country_tv, "field 'countryTV'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'header'", TextView.class);
        target.register = Utils.findRequiredViewAsType(source, R.id.register_continue, "field 'register'", Button.class);
        target.rlSplashScreenMessageNotification = Utils.findRequiredViewAsType(source, R.id.rlSplashScreenMessageNotification, "field 'rlSplashScreenMessageNotification'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The stored target is cleared before the fields, so a repeated call throws
        // IllegalStateException.
        RegisterSecondActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adress1 = null;
        target.address2 = null;
        target.city = null;
        target.province = null;
        target.country = null;
        target.countryTV = null;
        target.header = null;
        target.register = null;
        target.rlSplashScreenMessageNotification = null;
    }
}
