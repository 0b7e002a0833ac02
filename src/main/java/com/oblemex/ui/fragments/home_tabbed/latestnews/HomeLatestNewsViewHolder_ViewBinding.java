/*
 * Fills every view field of a HomeLatestNewsViewHolder from a row view, and clears them again on
 * unbind. Each lookup is optional, so an id missing from the inflated layout leaves its field null
 * instead of failing, which lets one holder class serve the news, banner, stream and ad layouts.
 * The binding keeps the target only between construction and the single permitted unbind.
 */
package com.oblemex.ui.fragments.home_tabbed.latestnews;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.bannners.VideoBanner;
import com.google.android.youtube.player.YouTubeThumbnailView;

public class HomeLatestNewsViewHolder_ViewBinding implements Unbinder {
    private HomeLatestNewsViewHolder target;

    public HomeLatestNewsViewHolder_ViewBinding(HomeLatestNewsViewHolder target, View source) {
        this.target = target;

        // The quoted text names the field in lookup error messages; the class argument sets the
        // type the found view is cast to.
        target.ivNews = Utils.findOptionalViewAsType(source, R.id.image, "field 'ivNews'", ImageView.class);
        target.tvNewsTitle = Utils.findOptionalViewAsType(source, R.id.tvTitleHomeScreen, "field 'tvNewsTitle'", TextView.class);
        target.date = Utils.findOptionalViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.tvNewsType = Utils.findOptionalViewAsType(source, R.id.tvNewsType, "field 'tvNewsType'", TextView.class);
        target.ivNewsType = Utils.findOptionalViewAsType(source, R.id.media_image, "field 'ivNewsType'", ImageView.class);
        target.pictureBanner = Utils.findOptionalViewAsType(source, R.id.banner_picture, "field 'pictureBanner'", PictureBanner.class);
        target.videoBanner = Utils.findOptionalViewAsType(source, R.id.video_banner, "field 'videoBanner'", VideoBanner.class);
        target.adViewHolder = Utils.findOptionalViewAsType(source, R.id.ad_view_holder, "field 'adViewHolder'", RelativeLayout.class);
        target.youTubeThumbnailView = Utils.findOptionalViewAsType(source, R.id.stream_youtube, "field 'youTubeThumbnailView'", YouTubeThumbnailView.class);
        target.ivVideoPlayIcon = Utils.findOptionalViewAsType(source, R.id.ivVideoPlayIcon, "field 'ivVideoPlayIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeLatestNewsViewHolder target = this.target;
        // unbind may run only once; a second call throws because the target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first makes any later unbind fail at the check above.
        this.target = null;

        // Nulling every field removes the holder's references to the row's views.
        target.ivNews = null;
        target.tvNewsTitle = null;
        target.date = null;
        target.tvNewsType = null;
        target.ivNewsType = null;
        target.pictureBanner = null;
        target.videoBanner = null;
        target.adViewHolder = null;
        target.youTubeThumbnailView = null;
        target.ivVideoPlayIcon = null;
    }
}
