/*
 * Fills RayosDeLuzFragment's header TextView from the inflated layout and clears it on unbind,
 * which throws if called twice.
 */
package com.oblemex.ui.fragments.aboutUs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

@SuppressWarnings("UnusedParameters")
public class RayosDeLuzFragment_ViewBinding implements Unbinder {

    private RayosDeLuzFragment target;

    public RayosDeLuzFragment_ViewBinding(RayosDeLuzFragment target, View source) {
        this.target = target;

        // If the layout lacks tvTitle, findRequiredViewAsType throws and names 'headerText' in its
        // message.
        target.headerText = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'headerText'", TextView.class);
    }

    @Override
    public void unbind() {
        RayosDeLuzFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerText = null;
    }

}
