/*
 * Handles taps on rows of a video list built from HomeScreenNews items, choosing the action from
 * the item's recyclerType string and posting it on the default EventBus. A "1" row opens details
 * as type 2 with no screen type, the same shape MainHomeVerticalViewHolder uses for videos. A "20"
 * row fades and posts an OpenMoreNewsEvent of type 2. Any other value does nothing, and onBind
 * draws nothing.
 */
package com.oblemex.ui.fragments.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.oblemex.R;
import com.oblemex.models.EventsObjects;
import com.oblemex.models.events.NewsDetailsEvent;
import com.oblemex.models.events.OpenMoreNewsEvent;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.ui.adapters.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class VideosVerticalViewHolder extends BaseViewHolder<HomeScreenNews> {

    @BindView(R.id.ivBackgroundPicture)
    public ImageView ivNewsPicture;
    @BindView(R.id.tvTitleHomeScreen)
    public TextView tvVideoTitle;
    @BindView(R.id.moreItemsButton)
    public Button moreItems;
    @BindView(R.id.play_icon)
    public ImageView playIcon;
    @BindView(R.id.tvNameOfMonth)
    public TextView date;
    /**
     * Bound as a RelativeLayout, so any layout used with this holder must declare newsInfoLayout
     * as a RelativeLayout or binding throws.
     */
    @BindView(R.id.newsInfoLayout)
    public RelativeLayout background;

    public VideosVerticalViewHolder(ViewGroup parent, int id) {
        super(parent, id);
    }

    @Override
    protected void onBind(HomeScreenNews item, int pos) {
    }

    @Override
    protected void onBindHeader(HomeScreenNews headerItem, int pos) {

    }
    /**
     * getRecyclerType() must be non-null because equals is called on it. The match is on exact
     * strings, so a value like "01" matches neither branch.
     */
    @Override
    protected void onClick(View v, HomeScreenNews homeScreenNews) {
        if (homeScreenNews.getRecyclerType().equals("1")) {
            NewsDetailsEvent newsDetailsEvent = EventsObjects.getNewsDetailsEvent();
                newsDetailsEvent.setType(2);
                newsDetailsEvent.setScreenType(null);
                newsDetailsEvent.setHomeScreenNews(homeScreenNews);
                EventBus.getDefault().post(newsDetailsEvent);

        } else if (homeScreenNews.getRecyclerType().equals("20")) {
            // The same 1.0 to 0.2 fade as the "more" rows of the home list; the view returns to
            // full opacity afterwards.
            Animation animation1 =  new AlphaAnimation(1.0f, 0.2f);
            v.startAnimation(animation1);
            OpenMoreNewsEvent openMoreNewsEvent = EventsObjects.getOpenMoreNewsEvent();
                openMoreNewsEvent.setType(2);
                EventBus.getDefault().post(openMoreNewsEvent);
        }

    }
}
