/*
 * Fills the view fields of a HomeTopNewsViewHolder from an inflated row and clears them again. The
 * constructor looks each view up by id in source: the three required lookups throw when the view
 * is missing, and the four optional ones leave the field null when the view is absent, matching
 * the @Nullable fields of the holder.
 */
package com.oblemex.ui.fragments.home_tabbed.topnews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

@SuppressWarnings("all")
public class HomeTopNewsViewHolder_ViewBinding implements Unbinder{

    private HomeTopNewsViewHolder target;

    public HomeTopNewsViewHolder_ViewBinding(HomeTopNewsViewHolder target, View source) {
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
        target.ivVideoPlayIcon = Utils.findOptionalViewAsType(source, R.id.ivVideoPlayIcon,
                "field 'ivVideoPlayIcon'", ImageView.class);
        target.news_type_icon = Utils.findOptionalViewAsType(source, R.id.news_type_icon,
                "field 'news_type_icon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTopNewsViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNews = null;
        target.tvNewsTitle = null;
        target.date = null;
        target.tvNewsType = null;
        target.ivNewsType = null;
        target.ivVideoPlayIcon = null;
        target.news_type_icon = null;
    }
}
