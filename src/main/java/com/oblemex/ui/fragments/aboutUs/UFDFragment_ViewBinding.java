/*
 * Binds UFDFragment's title and image fields and routes taps on tvEstadioWebLink to its onClick.
 * unbind clears the fields and the listener and throws on a repeat call.
 */
package com.oblemex.ui.fragments.aboutUs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblemex.R;

@SuppressWarnings("UnusedParameters")
public class UFDFragment_ViewBinding implements Unbinder {

    private UFDFragment target;

    /**
     * Held only so unbind can remove the click listener from this view.
     */
    private View webLinkView;

    public UFDFragment_ViewBinding(final UFDFragment target, View source) {
        this.target = target;

        target.headerText = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'headerText'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        // The click target is found by its own id, separate from the image field.
        webLinkView = Utils.findRequiredView(source, R.id.tvEstadioWebLink, "method 'onClick'");
        webLinkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        UFDFragment target = this.target;
        // A null target means unbind already ran, so the repeat call fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerText = null;
        target.ivImage = null;

        // Removing the listener drops the captured reference to the fragment.
        webLinkView.setOnClickListener(null);
        webLinkView = null;
    }

}
