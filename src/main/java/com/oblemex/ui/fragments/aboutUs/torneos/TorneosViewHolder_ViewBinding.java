/*
 * ButterKnife Unbinder for TorneosViewHolder. The constructor looks up three child views of source
 * by id and assigns them to the holder's fields, and unbind nulls those fields and drops the
 * target.
 */
package com.oblemex.ui.fragments.aboutUs.torneos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

public class TorneosViewHolder_ViewBinding implements Unbinder {
    private TorneosViewHolder target;

    @UiThread
    public TorneosViewHolder_ViewBinding(TorneosViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // string names the field in that error.
        target.ivTorneoImage = Utils.findRequiredViewAsType(source, R.id.ivTorneoImage, "field 'ivTorneoImage'", ImageView.class);
        target.tvYearTitleTorneo = Utils.findRequiredViewAsType(source, R.id.tvYearTitleTorneo, "field 'tvYearTitleTorneo'", TextView.class);
        target.tvYoutubeLinkTorneo = Utils.findRequiredViewAsType(source, R.id.tvYoutubeLinkTorneo, "field 'tvYoutubeLinkTorneo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TorneosViewHolder target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTorneoImage = null;
        target.tvYearTitleTorneo = null;
        target.tvYoutubeLinkTorneo = null;
    }
}
