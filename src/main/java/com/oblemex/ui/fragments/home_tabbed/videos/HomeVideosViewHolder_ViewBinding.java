/*
 * Fills and clears the view fields of a HomeVideosViewHolder. The constructor finds each view by
 * id in source. Image, title, date and play icon are required and throw when missing, while the
 * type label and type icon are optional and stay null when absent, even though the holder does not
 * mark them @Nullable.
 */
package com.oblemex.ui.fragments.home_tabbed.videos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

@SuppressWarnings("all")
public class HomeVideosViewHolder_ViewBinding implements Unbinder{

    private HomeVideosViewHolder target;

    public HomeVideosViewHolder_ViewBinding(HomeVideosViewHolder target, View source) {
        this.target = target;

        target.ivNews = Utils.findRequiredViewAsType(source, R.id.image,
                "field 'ivNews'", ImageView.class);
        target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleHomeScreen,
                "field 'tvNewsTitle'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date,
                "field 'date'", TextView.class);
        target.tvNewsType = Utils.findOptionalViewAsType(source, R.id.tvNewsType,
                "field 'tvNewsType'", TextView.class);
        target.ivNewsType = Utils.findOptionalViewAsType(source, R.id.media_image,
                "field 'ivNewsType'", ImageView.class);
        target.ivVideoPlayIcon = Utils.findRequiredViewAsType(source, R.id.ivVideoPlayIcon,
                "field 'ivVideoPlayIcon'", ImageView.class);

    }

    /**
     * Nulls target before the fields, so a second call throws IllegalStateException; overrides
     * must call this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeVideosViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNews = null;
        target.tvNewsTitle = null;
        target.date = null;
        target.ivNewsType = null;
        target.tvNewsType = null;
        target.ivVideoPlayIcon = null;

    }
}
