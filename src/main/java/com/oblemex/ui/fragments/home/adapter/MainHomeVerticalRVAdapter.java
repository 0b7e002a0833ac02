/*
 * Binds the home screen's vertical list, where each item's type picks one row layout: a nested
 * horizontal strip, news and video cards in normal and XL sizes, section headers, "more" rows, a
 * standings table, and house or Google Mobile Ads banners. getItemViewType maps an item's type to
 * a view type, and onCreateViewHolder inflates the layout for that type. The payloads overload of
 * onBindViewHolder fills the holder by switching on the holder's stored view type and casting the
 * item to the matching subclass. The HOME row owns a nested adapter and layout manager that are
 * built once and kept across rebinds; their scroll state is saved in onViewDetachedFromWindow and
 * restored on the next bind. An Rx interval auto-scrolls that strip until the user drags it or
 * disableAutoScroll is called.
 */
package com.oblemex.ui.fragments.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.oblemex.R;
import com.oblemex.models.pojo.AllLinks;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.models.pojo.Standing;
import com.oblemex.models.pojo.TeamTerms;
import com.oblemex.settings.Settings;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.adapters.base.BaseAdapter;
import com.oblemex.ui.adapters.base.LinearLayoutManagerSmothScroll;
import com.oblemex.ui.fragments.home.BannerItem;
import com.oblemex.ui.fragments.home.HomeHorizontalItem;
import com.oblemex.ui.fragments.home.Item;
import com.oblemex.ui.fragments.home.NewsItem;
import com.oblemex.ui.fragments.home.RankingItem;
import com.oblemex.ui.fragments.home.VideoItem;
import com.oblemex.ui.fragments.home.itemdecoration.HomeHorizontalItemDecoration;
import com.oblemex.ui.fragments.home.viewholder.MainHomeVerticalViewHolder;
import com.commericalmeritum.Commercial;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Rows come from the list set through BaseAdapter in the constructor; each Item's getType should
 * be one of the constants below for its row to bind.
 */
public class MainHomeVerticalRVAdapter extends BaseAdapter<Item, MainHomeVerticalViewHolder> {

    /**
     * View-type constants; getItemViewType returns them unchanged from Item.getType, so items must
     * be built with these same numbers. RANKINGS_FOOTER and RANKINGS_CHOOSER inflate the empty
     * footer layout and have no case in the bind switch, so nothing is bound for them.
     */
    public static final int TOP_HOME_BANNER = 0;
    public static final int HOME = 1;
    public static final int VIDEOS = 2;
    public static final int NEWS = 3;
    public static final int VIDEOS_XL = 22;
    public static final int NEWS_XL = 33;
    public static final int HEADER = 200;
    public static final int NEWS_MORE = 20;
    public static final int VIDEOS_MORE = 21;
    public static final int RANKING_MORE = 23;
    public static final int RANKINGS_HEADER = 6;
    public static final int RANKINGS_ITEM = 12;
    public static final int RANKINGS_FOOTER = 13;
    public static final int RANKINGS_CHOOSER = 14;
    public static final int BANNER = 7;
    public static final int BANNER_VIDEO = 8;
    public static final int BANNER_STREAM = 9;
    public static final int AD_MOB_VIDEO = 10;
    public static final int AD_MOB_BANNER = 11;
    /**
     * Team id whose standings row gets the highlight background, white text and the bold font.
     */
    private static final int PACHUCA_TEAM_ID = 1936;
    /**
     * Keyed by team id as a decimal string, e.g. "12"; an entry's ts is appended to the team icon
     * address.
     */
    private LinkedHashMap<String, TeamTerms> teamTerms;
    /**
     * Optional text overrides looked up by key: moreNews, moreVideos and moreRankings in the
     * constructor, menuNews at bind time. Must not be null, since the constructor calls get on it.
     */
    private LinkedHashMap<String, AppTerm> appTerms;
    /**
     * Label for the RANKING_MORE row; replaced by the moreRankings term when appTerms has one.
     */
    private String moreRankingsTerm = "Full table";
    /**
     * Auto-scroll direction for the HOME strip: true steps toward the end, false toward the start.
     * Both the timer and onScrolled write it.
     */
    private boolean forwardHome = true;
    /**
     * Created on the first HOME bind only; once disposed, by a user drag, an error or
     * disableAutoScroll, it is never replaced, so auto-scroll does not restart for this adapter.
     */
    private Disposable disposableHomeScroll;
    /**
     * Only one of the two layout managers is ever built: the grid in tablet mode, the horizontal
     * linear one otherwise. Code touching either must check tabletMode first.
     */
    private GridLayoutManager homeGridHorizontalLLm;
    private LinearLayoutManager homeHorizontalLLm;
    /**
     * Both fonts are loaded once in the constructor, so binding a standings row does not read the
     * font files again.
     */
    private Typeface boldFont;
    private Typeface normalFont;
    /**
     * Outer list, handed to the video banner's Commercial.
     */
    private RecyclerView mainRecyclerView;
    /**
     * Pixel width from Settings, the base for the standings column widths.
     */
    private int screenWidth;
    /**
     * The single nested adapter for the HOME strip, created on first bind and reused by every
     * later rebind and by refreshHomeHorizontalData.
     */
    private HomeHorizontalRVAdapter homeHorizontalRVAdapter;
    private boolean tabletMode;
    /**
     * Saved layout-manager states for phone and tablet mode, written when the HOME row detaches
     * and read when it is first built or rebound.
     */
    private Parcelable homeHorizontalState;
    private Parcelable homeHorizontalStateGrid;
    /**
     * Labels for the NEWS_MORE and VIDEOS_MORE rows, replaced by the moreNews and moreVideos terms
     * when present.
     */
    private String moreNews = "More News";
    private String moreVideos = "More Videos";
    private String teamIconURL;
    /**
     * Passed to the stream banner; stays empty when allLinks is null.
     */
    private String gcmKey = "";
    /**
     * Must be a MainActivity, because banner binds cast it to read its openWeb and mainActivity
     * fields.
     */
    private Context context;
    private AllLinks allLinks;


    /**
     * Copies the term overrides into the label fields, reads the screen width and loads both
     * fonts. appTerms must be non-null, while allLinks may be null and then leaves gcmKey empty.
     * The nested HOME adapter is not built here but on the first bind of the HOME row.
     */
    public MainHomeVerticalRVAdapter(Context context, List<Item> items, RecyclerView mainRecyclerView, AllLinks allLinks, String teamIconURL, LinkedHashMap<String, TeamTerms> teamTerms, LinkedHashMap<String, AppTerm> appTerms, boolean tabletMode) {
        this.context = context;
        setItems(items);
        this.allLinks = allLinks;
        this.teamIconURL = teamIconURL;
        this.teamTerms = teamTerms;
        this.appTerms = appTerms;
        this.mainRecyclerView = mainRecyclerView;
        this.tabletMode = tabletMode;
        // Each key is looked up twice, once to test and once to read; a missing key keeps the
        // English default.
        if (appTerms.get("moreNews") != null) {
            moreNews = appTerms.get("moreNews").getTerm();
        }
        if (appTerms.get("moreVideos") != null) {
            moreVideos = appTerms.get("moreVideos").getTerm();
        }
        if (appTerms.get("moreRankings") != null) {
            moreRankingsTerm = appTerms.get("moreRankings").getTerm();
        }
        screenWidth = Settings.getScreenWidth(context);
        this.normalFont = Typeface.createFromAsset(context.getAssets(), "fonts/Lato_Light.ttf");
        this.boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/Lato_Bold.ttf");
        if (allLinks != null)
            this.gcmKey = allLinks.getGcmApiKey();
    }

    /**
     * Inflates a layout per view type and stores the type in the holder, which onBindViewHolder
     * switches on. Several types share a layout: VIDEOS and NEWS use home_item, the XL pair
     * home_item_xl, the three "more" types listrow_more_items and both ad types
     * ad_mob_holder_home.
     */
    @Override
    public MainHomeVerticalViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case TOP_HOME_BANNER:
                return new MainHomeVerticalViewHolder(viewGroup, R.layout.home_bet_banner, viewType);
            case HOME:
                return new MainHomeVerticalViewHolder(viewGroup, R.layout.home_item_vertical, viewType);
            case VIDEOS:
                return new MainHomeVerticalViewHolder(viewGroup, R.layout.home_item, viewType);
            case NEWS:
                return new MainHomeVerticalViewHolder(viewGroup, R.layout.home_item, viewType);
            case VIDEOS_XL:
                return new MainHomeVerticalViewHolder(viewGroup, R.layout.home_item_xl, viewType);
            case NEWS_XL:
                return new MainHomeVerticalViewHolder(viewGroup, R.layout.home_item_xl, viewType);
            case HEADER:
                return new MainHomeVerticalViewHolder(viewGroup, R.layout.main_home_header, viewType);
            case NEWS_MORE:
                return new MainHomeVerticalViewHolder(viewGroup, R.layout.listrow_more_items, viewType);
            case VIDEOS_MORE:
                return new MainHomeVerticalViewHolder(viewGroup, R.layout.listrow_more_items, viewType);
            case RANKING_MORE:
                return new MainHomeVerticalViewHolder(viewGroup, R.layout.listrow_more_items, viewType);
            case RANKINGS_HEADER:
                return new MainHomeVerticalViewHolder(viewGroup, R.layout.rankings_header_home, viewType);
            case BANNER:
                return new MainHomeVerticalViewHolder(viewGroup, R.layout.banner_view, viewType);
            case BANNER_VIDEO:
                return new MainHomeVerticalViewHolder(viewGroup, R.layout.banner_video_view, viewType);
            case BANNER_STREAM:
                return new MainHomeVerticalViewHolder(viewGroup, R.layout.banner_stream, viewType);
            case AD_MOB_VIDEO:
                return new MainHomeVerticalViewHolder(viewGroup, R.layout.ad_mob_holder_home, viewType);
            case AD_MOB_BANNER:
                return new MainHomeVerticalViewHolder(viewGroup, R.layout.ad_mob_holder_home, viewType);
            case RANKINGS_ITEM:
                return new MainHomeVerticalViewHolder(viewGroup, R.layout.rankings_row, viewType);
            // RANKINGS_FOOTER, RANKINGS_CHOOSER and any other unmatched type land here with the
            // empty footer layout.
            default:
                return new MainHomeVerticalViewHolder(viewGroup, R.layout.rankings_footer_empty, viewType);
        }
    }

    /**
     * Does all binding for this adapter. It switches on holder.viewType, which matches
     * getItemViewType for this position because the holder was created for that type, and casts
     * the item to the subclass each type expects (HomeHorizontalItem, VideoItem, NewsItem,
     * RankingItem, BannerItem); a mismatched item throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(MainHomeVerticalViewHolder holder, final int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        final Item item = getItems().get(position);
        MainHomeVerticalViewHolder sectionHeaderViewHolder;
        switch (holder.viewType) {
            // No item data is bound for this type.
            case TOP_HOME_BANNER:
                break;
            case HOME:
                holder.header.setText(item.getTitle());
                List<HomeScreenNews> newsList = ((HomeHorizontalItem) item).getList();
                // The nested adapter and layout manager are built only once; the else branch
                // reuses them so the strip keeps its scroll position across recycling.
                if (homeHorizontalRVAdapter == null) {
                    homeHorizontalRVAdapter = new HomeHorizontalRVAdapter(newsList);
                    holder.recyclerView.setAdapter(homeHorizontalRVAdapter);
                    holder.recyclerView.setNestedScrollingEnabled(false);
                    if (!tabletMode) {
                        // Phone mode: a horizontal LinearLayoutManagerSmothScroll that prefetches
                        // 2 items, with any state given through setHomeHorizontalState applied
                        // before it is attached.
                        homeHorizontalLLm = new LinearLayoutManagerSmothScroll(context, LinearLayoutManager.HORIZONTAL, false);
                        homeHorizontalLLm.setInitialPrefetchItemCount(2);
                        if (homeHorizontalState != null)
                            homeHorizontalLLm.onRestoreInstanceState(homeHorizontalState);
                        holder.recyclerView.setLayoutManager(homeHorizontalLLm);
                    } else {
                        // Tablet mode uses a 2-column grid instead, and its saved state lives in
                        // homeHorizontalStateGrid.
                        homeGridHorizontalLLm = new GridLayoutManager(context, 2);
                        homeGridHorizontalLLm.setInitialPrefetchItemCount(1);
                        if (homeHorizontalStateGrid != null)
                            homeGridHorizontalLLm.onRestoreInstanceState(homeHorizontalStateGrid);
                        holder.recyclerView.setLayoutManager(homeGridHorizontalLLm);
                    }
                    // Added only on this first-bind path, so rebinds do not stack decorations on
                    // the strip.
                    holder.recyclerView.addItemDecoration(new HomeHorizontalItemDecoration());
                    // A timer that already exists but is disposed ends the bind here, skipping the
                    // scroll listener below; a live one is left running rather than replaced.
                    if (disposableHomeScroll != null) {
                        if (disposableHomeScroll.isDisposed())
                            return;
                    } else {
                        // Auto-scroll the horizontal list every 4 seconds, turning back at either end
                        disposableHomeScroll = Flowable.interval(4000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    // Each tick moves one item from the first visible position,
                                    // e.g. first visible 3 scrolls to 4 going forward, or to 2
                                    // going back. Going forward, direction flips when the last
                                    // item is fully visible and an item before it can be reached.
                                    // Going back, it flips when item 0 is fully visible.
                                    if (forwardHome) {
                                        // With 10 items, going forward flips to backward once item
                                        // 9 is fully visible and the first visible position is
                                        // above 0; a strip whose items all fit, first visible 0,
                                        // keeps stepping forward.
                                        if (homeHorizontalLLm.findLastCompletelyVisibleItemPosition() == homeHorizontalRVAdapter.getItemCount() - 1
                                                && homeHorizontalLLm.findFirstVisibleItemPosition() > 0) {
                                            forwardHome = false;
                                            holder.recyclerView.smoothScrollToPosition(homeHorizontalLLm.findFirstVisibleItemPosition() - 1);
                                        } else {
                                            holder.recyclerView.smoothScrollToPosition(homeHorizontalLLm.findFirstVisibleItemPosition() + 1);
                                        }
                                    } else {
                                        // If item 0 is only partly visible, one more step back is
                                        // taken before turning.
                                        if (homeHorizontalLLm.findFirstCompletelyVisibleItemPosition() == 0) {
                                            forwardHome = true;
                                            holder.recyclerView.smoothScrollToPosition(homeHorizontalLLm.findFirstVisibleItemPosition() + 1);
                                        } else {
                                            holder.recyclerView.smoothScrollToPosition(homeHorizontalLLm.findFirstVisibleItemPosition() - 1);
                                        }
                                    }
                                }, throwable -> {
                                    // An error ends the interval; it is only printed, the
                                    // Disposable then reports disposed, and auto-scroll stays off.
                                    throwable.printStackTrace();
                                });
                    }
                    // A drag disposes the timer for good, while onScrolled keeps forwardHome in
                    // line with the last movement, so timer steps and user scrolls share one
                    // direction.
                    holder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && disposableHomeScroll != null && !disposableHomeScroll.isDisposed()) {
                                disposableHomeScroll.dispose();
                            }
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            // Positive dx is movement toward the end, negative toward the start; a
                            // dx of 0 leaves the direction as it was.
                            if (dx > 0) {
                                if (!forwardHome) {
                                    forwardHome = true;
                                }
                            } else if (dx < 0) {
                                if (forwardHome) {
                                    forwardHome = false;
                                }
                            }
                        }
                    });
                } else {
                    // Rebinding puts the same adapter back with removeAndRecycleExistingViews
                    // false, then restores the position saved in onViewDetachedFromWindow, in the
                    // grid's own state in tablet mode.
                    Log.d("swapAdapter", "HOME");
                    holder.recyclerView.swapAdapter(homeHorizontalRVAdapter, false);
                    if (tabletMode) {
                        homeGridHorizontalLLm.onRestoreInstanceState(homeHorizontalStateGrid);
                    } else {
                        homeHorizontalLLm.onRestoreInstanceState(homeHorizontalState);
                    }
                }
                break;
            case VIDEOS:
                // VIDEOS binds a VideoItem card; a picture is loaded only when recyclerType is "1"
                // and a picture exists, and other recycler types load none.
                HomeScreenNews video = ((VideoItem) item).getItem();
                // String.valueOf turns a null title into the text "null".
                holder.tvNewsTitle.setText(String.valueOf(video.getNewsTitle()));
                if (video.getRecyclerType().equals("1")) {
                    if (video.getIdealNewsPicture() != null) {
                        // The change time goes both into the query string and into Glide's cache
                        // signature, so a new time, e.g. pic=42 after pic=41, is fetched instead
                        // of served from cache.
                        String url = video.getIdealNewsPicture().getPicURL() + "?pic=" + video.getIdealNewsPicture().getPicChangeTime();
                        Glide
                                .with(holder.itemView.getContext())
                                .load(url)
                                .signature(new StringSignature(video.getIdealNewsPicture().getPicChangeTime()))
                                .into(holder.ivNewsPicture);
                        holder.tvNewsTitle.setText(video.getNewsTitle());
                        holder.tvNewsDate.setText(video.getNewsDateFormat());

                    }
                } else if (video.getRecyclerType().equals("20")) {

                } else if (video.getRecyclerType().equals("30")) {

                }
                // Label by newsType: "1" uses the menuNews term with "News" as fallback, "2" and
                // "3" get fixed names, and any other value sets no label.
                switch (video.getNewsType()) {
                    case "1":
                        if (appTerms.get("menuNews") == null) {
                            holder.newsTypeText.setText("News");
                        } else {
                            holder.newsTypeText.setText(appTerms.get("menuNews").getTerm());
                        }
                        break;
                    case "2":
                        holder.newsTypeText.setText("Facebook");
                        break;
                    case "3":
                        holder.newsTypeText.setText("Youtube");
                        break;
                }
                break;
            case NEWS:
                // NEWS loads a picture for newsType "1" to "3" when one exists, and unlike VIDEOS
                // it also sets newsTypeIcon, visible only for "3".
                HomeScreenNews news = ((NewsItem) item).getItem();
                holder.tvNewsTitle.setText(String.valueOf(news.getNewsTitle()));
                if ((news.getNewsType().equals("1") || news.getNewsType().equals("2") || news.getNewsType().equals("3")) && news.getIdealNewsPicture() != null) {
                    String url = news.getIdealNewsPicture().getPicURL() + "?pic=" + news.getIdealNewsPicture().getPicChangeTime();
                    Glide
                            .with(holder.itemView.getContext())
                            .load(url)
                            .signature(new StringSignature(news.getIdealNewsPicture().getPicChangeTime()))
                            .into(holder.ivNewsPicture);
                    holder.tvNewsTitle.setText(news.getNewsTitle());
                    holder.tvNewsDate.setText(news.getNewsDateFormat());
                }
                // Each case sets newsTypeIcon explicitly because the holder may be recycled from a
                // row with another newsType.
                switch (news.getNewsType()) {
                    case "1":
                        holder.newsTypeIcon.setVisibility(View.GONE);
                        if (appTerms.get("menuNews") == null) {
                            holder.newsTypeText.setText("News");
                        } else {
                            holder.newsTypeText.setText(appTerms.get("menuNews").getTerm());
                        }
                        break;
                    case "2":
                        holder.newsTypeText.setText("Facebook");
                        holder.newsTypeIcon.setVisibility(View.GONE);
                        break;
                    case "3":
                        holder.newsTypeIcon.setVisibility(View.VISIBLE);
                        holder.newsTypeText.setText("Youtube");
                        break;
                }
                break;
            case VIDEOS_XL:
                // Same rules as VIDEOS, on the XL layout, followed by the video tint on
                // rotatedLine and the info panel.
                HomeScreenNews videoXl = ((VideoItem) item).getItem();
                holder.tvNewsTitle.setText(String.valueOf(videoXl.getNewsTitle()));
                if (videoXl.getRecyclerType().equals("1")) {
                    if (videoXl.getIdealNewsPicture() != null) {
                        String url = videoXl.getIdealNewsPicture().getPicURL() + "?pic=" + videoXl.getIdealNewsPicture().getPicChangeTime();
                        Glide
                                .with(holder.itemView.getContext())
                                .load(url)
                                .signature(new StringSignature(videoXl.getIdealNewsPicture().getPicChangeTime()))
                                .into(holder.ivNewsPicture);
                        holder.tvNewsTitle.setText(videoXl.getNewsTitle());
                        holder.tvNewsDate.setText(videoXl.getNewsDateFormat());
                    }
                } else if (videoXl.getRecyclerType().equals("20")) {

                } else if (videoXl.getRecyclerType().equals("30")) {

                }
                switch (videoXl.getNewsType()) {
                    case "1":
                        if (appTerms.get("menuNews") == null) {
                            holder.newsTypeText.setText("News");
                        } else {
                            holder.newsTypeText.setText(appTerms.get("menuNews").getTerm());
                        }
                        break;
                    case "2":
                        holder.newsTypeText.setText("Facebook");
                        break;
                    case "3":
                        holder.newsTypeText.setText("Youtube");
                        break;
                }
                // Both XL types share home_item_xl; these calls give the video look, and NEWS_XL
                // sets the latest-news colours on the same views.
                holder.rotatedLine.setBackgroundResource(R.drawable.rotated_line_video_news);
                holder.newsInfoLayout.setBackgroundResource(R.color.video_news_transparent_color);
                break;
            case NEWS_XL:
                // Same rules as NEWS, on the XL layout, followed by the latest-news tint.
                HomeScreenNews newsXl = ((NewsItem) item).getItem();
                holder.tvNewsTitle.setText(String.valueOf(newsXl.getNewsTitle()));
                if ((newsXl.getNewsType().equals("1") || newsXl.getNewsType().equals("2") || newsXl.getNewsType().equals("3")) && newsXl.getIdealNewsPicture() != null) {
                    String url = newsXl.getIdealNewsPicture().getPicURL() + "?pic=" + newsXl.getIdealNewsPicture().getPicChangeTime();
                    Glide
                            .with(holder.itemView.getContext())
                            .load(url)
                            .signature(new StringSignature(newsXl.getIdealNewsPicture().getPicChangeTime()))
                            .into(holder.ivNewsPicture);
                    holder.tvNewsTitle.setText(newsXl.getNewsTitle());
                    holder.tvNewsDate.setText(newsXl.getNewsDateFormat());
                }
                switch (newsXl.getNewsType()) {
                    case "1":
                        if (appTerms.get("menuNews") == null) {
                            holder.newsTypeText.setText("News");
                        } else {
                            holder.newsTypeText.setText(appTerms.get("menuNews").getTerm());
                        }
                        holder.newsTypeIcon.setVisibility(View.GONE);
                        break;
                    case "2":
                        holder.newsTypeText.setText("Facebook");
                        holder.newsTypeIcon.setVisibility(View.GONE);
                        break;
                    case "3":
                        holder.newsTypeIcon.setVisibility(View.VISIBLE);
                        holder.newsTypeText.setText("Youtube");
                        break;
                }
                holder.rotatedLine.setBackgroundResource(R.drawable.rotated_line_latest_news);
                holder.newsInfoLayout.setBackgroundResource(R.color.latest_news_transparent_color);
                break;
            case HEADER:
                sectionHeaderViewHolder = (MainHomeVerticalViewHolder) holder;
                // An empty title leaves the header text unchanged.
                if (!item.getTitle().isEmpty())
                    sectionHeaderViewHolder.header.setText(item.getTitle());
                // The exact item class picks the line colour; getClass equality does not match
                // subclasses, and a header built from any other Item class keeps its current
                // colour.
                if (item.getClass() == VideoItem.class) {
                    sectionHeaderViewHolder.homeNewsLine.setBackgroundResource(R.color.video_news_color);
                } else if (item.getClass() == NewsItem.class) {
                    sectionHeaderViewHolder.homeNewsLine.setBackgroundResource(R.color.latest_news_color);
                }
                break;
            case NEWS_MORE:
                // The three "more" rows share one layout and differ only in the label chosen in
                // the constructor.
                holder.moreItems.setText(moreNews);
                break;
            case VIDEOS_MORE:
                holder.moreItems.setText(moreVideos);
                break;
            case RANKING_MORE:
                holder.moreItems.setText(moreRankingsTerm);
                break;
            case RANKINGS_HEADER:
                if (!item.getTitle().isEmpty())
                    holder.header.setText(item.getTitle());
                holder.tournamentName.setText(item.getTournamentName());
                Glide
                        .with(holder.itemView.getContext())
                        .load("https://cdn.example/esports/gfx/app_icons/tournaments_unique/" + 352 + ".png" + "?pic=")
                        .into(holder.leagueLogo);
                // Column widths are fixed fractions of screen width, truncated to int: points 16%,
                // lost 6%, draws 8%, wins 8%, played 9%. At 1080 px that gives 172, 64, 86, 86 and
                // 97. RANKINGS_ITEM applies the same fractions so header and rows line up.
                RelativeLayout.LayoutParams pointsParams = (RelativeLayout.LayoutParams) holder.points.getLayoutParams();
                pointsParams.width = (int) (screenWidth * 0.16);
                holder.points.setLayoutParams(pointsParams);
                RelativeLayout.LayoutParams loseParams = (RelativeLayout.LayoutParams) holder.gameLose.getLayoutParams();
                loseParams.width = (int) (screenWidth * 0.06);
                holder.gameLose.setLayoutParams(loseParams);
                RelativeLayout.LayoutParams drawParams = (RelativeLayout.LayoutParams) holder.gameDraw.getLayoutParams();
                drawParams.width = (int) (screenWidth * 0.08);
                holder.gameDraw.setLayoutParams(drawParams);
                RelativeLayout.LayoutParams winsParams = (RelativeLayout.LayoutParams) holder.gameWins.getLayoutParams();
                winsParams.width = (int) (screenWidth * 0.08);
                holder.gameWins.setLayoutParams(winsParams);
                RelativeLayout.LayoutParams playedParams = (RelativeLayout.LayoutParams) holder.gamePlayed.getLayoutParams();
                playedParams.width = (int) (screenWidth * 0.09);
                holder.gamePlayed.setLayoutParams(playedParams);
                break;
            case RANKINGS_ITEM:
                // RANKINGS_ITEM binds one Standing from a RankingItem.
                Standing standing = ((RankingItem) item).getItem();
                // The club's own row is highlighted
                if (standing.getTeamID() == PACHUCA_TEAM_ID) {
                    holder.rankingsRowLayout.setBackgroundResource(R.color.latest_news_color);
                    holder.ranking.setTextColor(Color.WHITE);
                    holder.teamName.setTextColor(Color.WHITE);
                    holder.points.setTextColor(Color.WHITE);
                    holder.gamePlayed.setTextColor(Color.WHITE);
                    holder.gameWins.setTextColor(Color.WHITE);
                    holder.gameDraw.setTextColor(Color.WHITE);
                    holder.gameLose.setTextColor(Color.WHITE);
                    holder.ranking.setTypeface(boldFont);
                    holder.teamName.setTypeface(boldFont);
                    holder.points.setTypeface(boldFont);
                    holder.gamePlayed.setTypeface(boldFont);
                    holder.gameWins.setTypeface(boldFont);
                    holder.gameDraw.setTypeface(boldFont);
                    holder.gameLose.setTypeface(boldFont);
                } else {
                    // Every colour and typeface is reset here because a recycled row may last have
                    // shown the highlighted team.
                    holder.rankingsRowLayout.setBackgroundResource(0);
                    holder.ranking.setTextColor(Color.BLACK);
                    holder.teamName.setTextColor(Color.BLACK);
                    holder.points.setTextColor(Color.BLACK);
                    holder.gamePlayed.setTextColor(Color.BLACK);
                    holder.gameWins.setTextColor(Color.BLACK);
                    holder.gameDraw.setTextColor(Color.BLACK);
                    holder.gameLose.setTextColor(Color.BLACK);
                    holder.ranking.setTypeface(normalFont);
                    holder.teamName.setTypeface(normalFont);
                    holder.points.setTypeface(normalFont);
                    holder.gamePlayed.setTypeface(normalFont);
                    holder.gameWins.setTypeface(normalFont);
                    holder.gameDraw.setTypeface(normalFont);
                    holder.gameLose.setTypeface(normalFont);
                }
                // String.valueOf keeps numbers from reaching setText(int), which would read them
                // as string resource ids.
                holder.ranking.setText(String.valueOf(standing.getPosition()));
                holder.teamName.setText(standing.getTeamName());
                holder.points.setText(String.valueOf(standing.getTotalPoints()));
                holder.gamePlayed.setText(String.valueOf(standing.getTotalPlayed()));
                holder.gameWins.setText(String.valueOf(standing.getTotalWon()));
                holder.gameDraw.setText(String.valueOf(standing.getTotalDraw()));
                holder.gameLose.setText(String.valueOf(standing.getTotalLost()));
                // Same widths as RANKINGS_HEADER, applied on every row.
                RelativeLayout.LayoutParams pointsParamsItem = (RelativeLayout.LayoutParams) holder.points.getLayoutParams();
                pointsParamsItem.width = (int) (screenWidth * 0.16);
                holder.points.setLayoutParams(pointsParamsItem);
                RelativeLayout.LayoutParams loseParamsItem = (RelativeLayout.LayoutParams) holder.gameLose.getLayoutParams();
                loseParamsItem.width = (int) (screenWidth * 0.06);
                holder.gameLose.setLayoutParams(loseParamsItem);
                RelativeLayout.LayoutParams drawParamsItem = (RelativeLayout.LayoutParams) holder.gameDraw.getLayoutParams();
                drawParamsItem.width = (int) (screenWidth * 0.08);
                holder.gameDraw.setLayoutParams(drawParamsItem);
                RelativeLayout.LayoutParams winsParamsItem = (RelativeLayout.LayoutParams) holder.gameWins.getLayoutParams();
                winsParamsItem.width = (int) (screenWidth * 0.08);
                holder.gameWins.setLayoutParams(winsParamsItem);
                RelativeLayout.LayoutParams playedParamsItem = (RelativeLayout.LayoutParams) holder.gamePlayed.getLayoutParams();
                playedParamsItem.width = (int) (screenWidth * 0.09);
                holder.gamePlayed.setLayoutParams(playedParamsItem);
                // The ts value acts as a cache key, as with the news pictures. A team without a
                // teamTerms entry (e.g. team id -1) gets no picture.
                TeamTerms teamTerm = teamTerms.get(String.valueOf(standing.getTeamID()));
                // With team id 12 and a ts of "7" the address is teamIconURL followed by
                // "12.png?pic=7".
                String teamPic = teamTerm != null ? teamIconURL + String.valueOf(standing.getTeamID()) + ".png" + "?pic=" + teamTerm.getTs() : "";
                Glide
                        .with(holder.itemView.getContext())
                        .load(teamPic)
                        .into(holder.imageView);
                break;
            case BANNER:
                BannerItem bannerItem = (BannerItem) item;
                // A new Commercial is built on every bind from the banner data, the target view
                // and MainActivity's openWeb, then loadData is called with 5.
                Commercial pictureBannerHome = new Commercial(context, bannerItem.getItem(), holder.pictureBanner, ((MainActivity) context).openWeb);
                pictureBannerHome.loadData(5);
                break;
            case BANNER_VIDEO:
                BannerItem videoBanneritem = (BannerItem) item;
                // The video banner also receives the outer RecyclerView and MainActivity's
                // mainActivity field, then loadData is called with 1.
                Commercial videpBannerHome = new Commercial(context, videoBanneritem.getItem(), holder.videoBanner, ((MainActivity) context).openWeb, mainRecyclerView, ((MainActivity) context).mainActivity, 0);
                videpBannerHome.loadData(1);
                break;
            case BANNER_STREAM:
                BannerItem streamBanneritem = (BannerItem) item;
                // The stream banner is given the YouTube thumbnail view and gcmKey.
                Commercial streamBannerHome = new Commercial(context, streamBanneritem.getItem(), holder.youTubeThumbnailView, gcmKey);
                break;
            case AD_MOB_VIDEO:
                LinearLayout adViewHolderVideo = holder.adViewHolder;
                // A fresh NativeExpressAdView is made on every bind, LARGE_BANNER size, with video
                // starting muted; it joins the holder's container only once an ad has loaded.
                NativeExpressAdView adViewVideo = new NativeExpressAdView(context);
                adViewVideo.setAdSize(AdSize.LARGE_BANNER);
                adViewVideo.setAdUnitId("YOUR_VIDEO_AD_UNIT_ID");
                AdRequest requestVideo = new AdRequest.Builder().build();
                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                adViewVideo.setVideoOptions(videoOptions);
                final VideoController mVideoController = adViewVideo.getVideoController();
                mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        Log.d("mobile_ADS", "Video playback is finished.");
                        super.onVideoEnd();
                    }
                });
                adViewVideo.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        adViewHolderVideo.removeAllViews();
                        adViewHolderVideo.addView(adViewVideo);
                        if (mVideoController.hasVideoContent()) {
                            Log.d("mobile_ADS", "Received an ad that contains a video asset.");
                        } else {
                            Log.d("mobile_ADS", "Received an ad that does not contain a video asset.");
                        }
                    }
                });
                adViewVideo.loadAd(requestVideo);
                adViewVideo.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Clearing first means a rebound holder shows only this bind's ad view,
                        // not the previous one as well.
                        adViewHolderVideo.removeAllViews();
                        adViewHolderVideo.addView(adViewVideo);
                        // The container is made visible only after a successful load.
                        adViewHolderVideo.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case AD_MOB_BANNER:
                BannerItem bannerItemAdMobBanner = (BannerItem) item;
                LinearLayout adViewHolder = holder.adViewHolder;
                // A new AdView per bind, LARGE_BANNER size; its ad unit comes from the banner
                // item, with a fixed id used when getAdUnitId reports null.
                AdView adView = new AdView(context);
                adView.setAdSize(AdSize.LARGE_BANNER);
                adView.setAdUnitId(bannerItemAdMobBanner.getItem().getGoogleAdMob());
                if (adView.getAdUnitId() == null)
                    adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                AdRequest requestAdMobBanner = new AdRequest.Builder().build();
                adView.loadAd(requestAdMobBanner);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Clearing first keeps a single ad view in a rebound holder, and the
                        // container is shown only after the ad loads.
                        adViewHolder.removeAllViews();
                        adViewHolder.addView(adView);
                        adViewHolder.setVisibility(View.VISIBLE);
                    }
                });
                break;
        }
    }

    /**
     * All binding is done in the payloads overload above; this overload binds nothing.
     */
    @Override
    public void onBindViewHolder(MainHomeVerticalViewHolder viewHolder, int i) {

    }

    @Override
    public int getItemViewType(int position) {
        // Item types map one-to-one onto view types. Unknown types become TOP_HOME_BANNER, which
        // binds nothing.
        switch (getItems().get(position).getType()) {
            case TOP_HOME_BANNER:
                return TOP_HOME_BANNER;
            case HOME:
                return HOME;
            case VIDEOS_XL:
                return VIDEOS_XL;
            case NEWS_XL:
                return NEWS_XL;
            case VIDEOS:
                return VIDEOS;
            case NEWS:
                return NEWS;
            case HEADER:
                return HEADER;
            case NEWS_MORE:
                return NEWS_MORE;
            case VIDEOS_MORE:
                return VIDEOS_MORE;
            case RANKING_MORE:
                return RANKING_MORE;
            case RANKINGS_HEADER:
                return RANKINGS_HEADER;
            case RANKINGS_ITEM:
                return RANKINGS_ITEM;
            case RANKINGS_FOOTER:
                return RANKINGS_FOOTER;
            case RANKINGS_CHOOSER:
                return RANKINGS_CHOOSER;
            case BANNER:
                return BANNER;
            case BANNER_VIDEO:
                return BANNER_VIDEO;
            case BANNER_STREAM:
                return BANNER_STREAM;
            case AD_MOB_VIDEO:
                return AD_MOB_VIDEO;
            case AD_MOB_BANNER:
                return AD_MOB_BANNER;
            default:
                return TOP_HOME_BANNER;
        }
    }

    @Override
    public int getItemCount() {
        // Counts every item in the list held by BaseAdapter.
        return getItems().size();
    }

    /**
     * Saves the HOME strip's layout-manager state when its row leaves the screen so the next bind
     * can restore the position. The manager matching tabletMode exists by then, since the first
     * HOME bind builds it before the row can attach or detach.
     */
    @Override
    public void onViewDetachedFromWindow(MainHomeVerticalViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.viewType == HOME) {
            if (tabletMode) {
                homeHorizontalStateGrid = homeGridHorizontalLLm.onSaveInstanceState();
            } else {
                homeHorizontalState = homeHorizontalLLm.onSaveInstanceState();
            }
        }
    }

    /**
     * Read when the HOME row is bound in phone mode, both on first build and on rebind; it has no
     * effect in tablet mode.
     */
    public void setHomeHorizontalState(Parcelable homeHorizontalState) {
        this.homeHorizontalState = homeHorizontalState;
    }

    /**
     * Returns the live state of the phone-mode manager, or null before the first HOME bind and
     * always in tablet mode, where that manager is never built.
     */
    public Parcelable getHomeHorizontalState() {
        if (homeHorizontalLLm != null) {
            return homeHorizontalLLm.onSaveInstanceState();
        } else
            return null;
    }

    /**
     * Stops auto-scroll for good, since a disposed timer is never replaced.
     */
    public void disableAutoScroll() {
        if (disposableHomeScroll != null && !disposableHomeScroll.isDisposed()) {
            disposableHomeScroll.dispose();
        }
    }

    /**
     * Swaps the HOME strip's items in place. Before the first HOME bind there is no nested
     * adapter, so the call does nothing and the strip later starts from the HOME item's own list.
     */
    public void refreshHomeHorizontalData(List<HomeScreenNews> newsList) {
        if (homeHorizontalRVAdapter != null) {
            homeHorizontalRVAdapter.swapItems(newsList);
        }
    }
}
