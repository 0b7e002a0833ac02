/*
 * Connects the year label holder's text and indicator fields to views found by id in its item
 * view, and clears both fields on unbind.
 */
package com.oblemex.ui.fragments.aboutUs.history;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

public class HistoryGalleryDecorationViewHolder_ViewBinding implements Unbinder {
    private HistoryGalleryDecorationViewHolder target;

    @UiThread
    public HistoryGalleryDecorationViewHolder_ViewBinding(HistoryGalleryDecorationViewHolder target, View source) {
        this.target = target;

        // Required lookups throw, naming the field, if the id is missing from the layout or the
        // view has the wrong type.
        target.tvHistoryGalleryImageDecoration = Utils.findRequiredViewAsType(source, R.id.tvHistoryGalleryImageDecoration, "field 'tvHistoryGalleryImageDecoration'", TextView.class);
        target.imageIndicator = Utils.findRequiredView(source, R.id.historyImageIndicator, "field 'imageIndicator'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is nulled before the fields are cleared, so a second unbind hits the null
        // check and throws "Bindings already cleared".
        HistoryGalleryDecorationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHistoryGalleryImageDecoration = null;
        target.imageIndicator = null;
    }
}
