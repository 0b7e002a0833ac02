/*
 * Handles taps on rows of the home screen's vertical list, using the Item bound to each row. The
 * item's type code picks the action: article and video rows post a NewsDetailsEvent, "more" rows
 * fade the tapped view and post a LoadMoreNewsEvent for their section, and a ranking row posts an
 * OpenMoreNewsEvent for one team id. Every result goes to the default EventBus, so the screen's
 * reaction is handled by its subscribers. Nothing is drawn here, because onBind and onBindHeader
 * are empty. One holder class serves several layouts, so view fields whose id is missing from a
 * row's layout stay null.
 */
package com.oblemex.ui.fragments.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.oblemex.R;
import com.oblemex.models.EventsObjects;
import com.oblemex.models.events.LoadMoreNewsEvent;
import com.oblemex.models.events.NewsDetailsEvent;
import com.oblemex.models.events.OpenMoreNewsEvent;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.models.pojo.Standing;
import com.oblemex.ui.adapters.base.BaseViewHolder;
import com.oblemex.ui.fragments.home.Item;
import com.oblemex.ui.fragments.home.NewsItem;
import com.oblemex.ui.fragments.home.RankingItem;
import com.oblemex.ui.fragments.home.VideoItem;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.bannners.VideoBanner;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;

public class MainHomeVerticalViewHolder extends BaseViewHolder<Item> {

    /**
     * Layout variant passed in by the adapter; the constructor compares it with Item.HOME to
     * decide whether the carousel snaps.
     */
    public int viewType;

    @BindView(R.id.ivBackgroundPicture)
    public ImageView ivNewsPicture;
    @BindView(R.id.tvTitleHomeScreen)
    public TextView tvNewsTitle;
    @BindView(R.id.moreItemsButton)
    public Button moreItems;

    @BindView(R.id.news_type_icon)
    public ImageView newsTypeIcon;
    @BindView(R.id.news_type_text)
    public TextView newsTypeText;
    @BindView(R.id.tvNameOfMonth)
    public TextView tvNewsDate;

    @BindView(R.id.newsInfoLayout)
    public LinearLayout newsInfoLayout;


    /**
     * Horizontal carousel views, present only in layouts that contain them; recyclerView gets page
     * snapping only in HOME rows.
     */
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.rvHorizontal)
    public RecyclerView recyclerView;
    @BindView(R.id.buttonPrevious)
    public ImageView buttonPrevious;
    @BindView(R.id.buttonNext)
    public ImageView buttonNext;

    @BindView(R.id.banner_picture)
    public PictureBanner pictureBanner;
    @BindView(R.id.video_banner)
    public VideoBanner videoBanner;
    @BindView(R.id.stream_youtube)
    public YouTubeThumbnailView youTubeThumbnailView;
    @BindView(R.id.ad_view_holder)
    public LinearLayout adViewHolder;

    /**
     * Views of a single standings row; outside the ranking layout each of these is null.
     */
    @BindView(R.id.club_image)
    public ImageView imageView;
    @BindView(R.id.position)
    public TextView ranking;
    @BindView(R.id.team_name)
    public TextView teamName;
    @BindView(R.id.points)
    public TextView points;
    @BindView(R.id.games_played_rankings)
    public TextView gamePlayed;
    @BindView(R.id.wins_rankings)
    public TextView gameWins;
    @BindView(R.id.draw_rankings)
    public TextView gameDraw;
    @BindView(R.id.lose_rankings)
    public TextView gameLose;

    @BindView(R.id.main_home_header)
    public TextView header;

    @BindView(R.id.tournament_name)
    public TextView tournamentName;
    @BindView(R.id.leagueLogo)
    public ImageView leagueLogo;

    @BindView(R.id.sponsor_first_text)
    public TextView betBannerText1;
    @BindView(R.id.sponsor_second_text)
    public TextView betBannerText2;
    @BindView(R.id.ll_bet_banner)
    public LinearLayout ll_bet_banner;

    @BindView(R.id.ivHomeBannerBg)
    public ImageView homeBannerBg;
    @BindView(R.id.ivHomeBannerLogo)
    public ImageView homeBannerLogo;

    @BindView(R.id.animation)
    public AVLoadingIndicatorView proggresBar;

    @BindView(R.id.rotated_line)
    public View rotatedLine;

    @BindView(R.id.home_news_line)
    public View homeNewsLine;

    /**
     * Also the click target of onClickRankings, which is wired to this row directly rather than
     * through onClick.
     */
    @BindView(R.id.rankings_single_row)
    public RelativeLayout rankingsRowLayout;

    public MainHomeVerticalViewHolder(ViewGroup parent, int id, int viewType) {
        super(parent, id);
        this.viewType = viewType;
        // PagerSnapHelper makes a fling settle on exactly one child, so the HOME carousel moves
        // item by item, while other view types keep free scrolling.
        if (viewType == Item.HOME) {
            new PagerSnapHelper().attachToRecyclerView(recyclerView);
        }
    }

    @Override
    protected void onBind(Item item, int pos) {

    }

    @Override
    protected void onBindHeader(Item headerItem, int pos) {

    }
    /**
     * Each branch casts to the Item subclass that belongs to its type codes, so an item whose type
     * disagrees with its class throws ClassCastException. Types outside the three groups do
     * nothing.
     */
    @Override
    protected void onClick(View v, Item item) {
        if (item.getType() == Item.VIDEOS || item.getType() == Item.VIDEOS_XL) {
            VideoItem newsItem = (VideoItem) item;
            HomeScreenNews homeScreenNews = newsItem.getItem();
            // Type 2 with a null screen type is the same event shape that news items with a
            // YouTube URL produce below.
            NewsDetailsEvent newsDetailsEvent = EventsObjects.getNewsDetailsEvent();
            newsDetailsEvent.setType(2);
            newsDetailsEvent.setScreenType(null);
            newsDetailsEvent.setHomeScreenNews(homeScreenNews);
            EventBus.getDefault().post(newsDetailsEvent);
        } else if (item.getType() == Item.NEWS || item.getType() == Item.NEWS_XL) {
            NewsItem newsItem = (NewsItem) item;
            HomeScreenNews homeScreenNews = newsItem.getItem();
            NewsDetailsEvent newsDetailsEvent = EventsObjects.getNewsDetailsEvent();
            // The URL must be non-null because equals is called on it. For example, an empty URL
            // gives type 1 with HOME_NEWS, and any non-empty URL is sent like a video: type 2 with
            // no screen type.
            if (homeScreenNews.getNewsYoutubeURL().equals("")) {
                newsDetailsEvent.setType(1);
                newsDetailsEvent.setScreenType(NewsDetailsEvent.TYPE.HOME_NEWS);
            } else {
                newsDetailsEvent.setType(2);
                newsDetailsEvent.setScreenType(null);
            }
            newsDetailsEvent.setHomeScreenNews(homeScreenNews);
            EventBus.getDefault().post(newsDetailsEvent);
        } else if (item.getType() == Item.NEWS_MORE || item.getType() == Item.VIDEOS_MORE || item.getType() == Item.RANKING_MORE) {


            // Fades the tapped view from full to 20% opacity as tap feedback; fillAfter is not
            // set, so the view returns to full opacity when the animation ends.
            Animation animation1 =  new AlphaAnimation(1.0f, 0.2f);
            v.startAnimation(animation1);

            // RANKING_MORE is the only type left in this branch, so the final else posts RANKINGS.
            if (item.getType() == Item.NEWS_MORE) {
                EventBus.getDefault().post(new LoadMoreNewsEvent(LoadMoreNewsEvent.NewsType.LATEST_NEWS));
            } else if (item.getType() == Item.VIDEOS_MORE) {
                EventBus.getDefault().post(new LoadMoreNewsEvent(LoadMoreNewsEvent.NewsType.VIDEOS));
            } else {
                EventBus.getDefault().post(new LoadMoreNewsEvent(LoadMoreNewsEvent.NewsType.RANKINGS));
            }
        }

    }

    @Optional
    @OnClick(R.id.rankings_single_row)
    public void onClickRankings(View view) {
        // Only a standing whose team id equals 1936 posts an event; taps on other teams' rows and
        // on other item types do nothing.
        if(getItem().getType() == Item.RANKINGS_ITEM) {
            Standing standing = ((RankingItem)getItem()).getItem();
            if (standing.getTeamID() == 1936) {
                EventBus.getDefault().post(new OpenMoreNewsEvent<>(4, standing));
            }
        } else {
            getItem().getType();
        }
    }
}
