/*
 * Holds the views of one home list row for every row layout the adapter inflates. Fields whose ids
 * are absent from a given layout stay null, so each of the adapter's bind methods touches only the
 * fields its row kind uses. Binding is done by the adapter, and the holder's own bind hooks stay
 * empty. A click posts a HomeDetailsEvent on the default EventBus, but only for news items.
 */
package com.oblemex.ui.fragments.home_tabbed.latestnews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.oblemex.R;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.ui.adapters.base.BaseViewHolder;
import com.oblemex.ui.fragments.home_tabbed.HomeDetailsEvent;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.bannners.VideoBanner;
import com.google.android.youtube.player.YouTubeThumbnailView;

import org.greenrobot.eventbus.EventBus;

public class HomeLatestNewsViewHolder extends BaseViewHolder<HomeScreenNews> {

    @BindView(R.id.image)
    ImageView ivNews;
    @BindView(R.id.tvTitleHomeScreen)
    TextView tvNewsTitle;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.tvNewsType)
    TextView tvNewsType;
    @BindView(R.id.media_image)
    ImageView ivNewsType;
    @BindView(R.id.banner_picture)
    PictureBanner pictureBanner;
    @BindView(R.id.video_banner)
    VideoBanner videoBanner;
    @BindView(R.id.ad_view_holder)
    RelativeLayout adViewHolder;
    @BindView(R.id.stream_youtube)
    YouTubeThumbnailView youTubeThumbnailView;
    @BindView(R.id.ivVideoPlayIcon)
    ImageView ivVideoPlayIcon;

    /**
     * The layout id and parent go to the base class, which decides how the row is created.
     */
    public HomeLatestNewsViewHolder(ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
    }

    @Override
    protected void onBindHeader(HomeScreenNews item, int position) {

    }

    @Override
    protected void onClick(View view, HomeScreenNews item) {
        // Banner and ad rows ignore clicks; the false flag is passed to HomeDetailsEvent as it is.
        if (item.isNewsItem()) {
            EventBus.getDefault().post(new HomeDetailsEvent(item, false));
        }
    }

    @Override
    protected void onBind(HomeScreenNews item, int position) {

    }
}
