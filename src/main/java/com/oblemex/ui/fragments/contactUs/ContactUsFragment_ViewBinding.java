/*
 * ButterKnife binding for ContactUsFragment. The constructor looks up each bound view by id in the
 * inflated layout and assigns it to the matching fragment field, and unbind sets those fields back
 * to null. findRequiredViewAsType throws an exception naming the field when a view is absent or of
 * another type, so the layout ids and the fields here must stay in step with the fragment's
 * @BindView annotations. A field annotated there but not assigned here stays null.
 */
package com.oblemex.ui.fragments.contactUs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ContactUsFragment_ViewBinding implements Unbinder {
    private ContactUsFragment target;

    /**
     * source is the root inflated in onCreateView; every id below must be present in it.
     */
    public ContactUsFragment_ViewBinding(ContactUsFragment target, View source) {
        this.target = target;

        target.emailEditText = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'emailEditText'", EditText.class);
        target.nameEditText = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEditText'", EditText.class);
        target.messageEditText = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'messageEditText'", EditText.class);
        target.rlSplashScreenMessageNotification = Utils.findRequiredViewAsType(source, R.id.rlSplashScreenMessageNotification, "field 'rlSplashScreenMessageNotification'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.animation, "field 'progressBar'", AVLoadingIndicatorView.class);
        target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_contact_send, "field 'btn_send'", Button.class);
        target.facebook = Utils.findRequiredViewAsType(source , R.id.facebook, "field 'facebook'", ImageView.class);
        target.instagram = Utils.findRequiredViewAsType(source , R.id.instagram, "field 'instagram'", ImageView.class);
        target.twitter = Utils.findRequiredViewAsType(source , R.id.twitter, "field 'twitter'", ImageView.class);
    }

    @Override
    public void unbind() {
        ContactUsFragment target = this.target;
        // A second unbind call throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emailEditText = null;
        target.nameEditText = null;
        target.messageEditText = null;
        target.rlSplashScreenMessageNotification = null;
        target.tvTitle = null;
        target.progressBar = null;
        target.btn_send = null;
        target.facebook = null;
        target.instagram = null;
        target.twitter = null;
    }
}
