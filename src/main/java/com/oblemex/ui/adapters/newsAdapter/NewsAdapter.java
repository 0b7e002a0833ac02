/*
 * Builds the home news feed as a RecyclerView list that mixes news rows with several kinds of
 * banner and ad rows. refresh() turns a list of HomeScreenNews records into typed Item wrappers,
 * choosing each wrapper from the record's recycler type. getItemViewType() maps each wrapper to a
 * view type, onCreateViewHolder() inflates the matching layout, and onBindViewHolder() sends the
 * row to one bind method per type. The banner list, links and app terms are read from the
 * MyApplication singleton. Taps on news rows either post a NewsDetailsEvent on EventBus, open the
 * YouTube screen, or first show a pre-roll banner. Several paths cast mContext to MainActivity, so
 * the adapter must be built with that activity as its context.
 */
package com.oblemex.ui.adapters.newsAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.oblemex.R;
import com.oblemex.models.EventsObjects;
import com.oblemex.models.events.NewsDetailsEvent;
import com.oblemex.models.pojo.AllLinks;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.activities.YouTubeActivity;
import com.oblemex.ui.adapters.Holder;
import com.oblemex.ui.fragments.WebSocialFragment;
import com.oblemex.util.ImagesUtil;
import com.oblemex.util.NetworkConnectionUtil;
import com.oblemex.util.NewsDateConverter;
import com.oblemex.util.StringUtils;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsAdapter extends RecyclerView.Adapter<Holder>{

    /**
     * View-type ids. refresh() also compares a record's recycler type string with these values, so
     * recycler type "3" becomes a PictureBanner row and "5" a StreamBanner row; changing a value
     * changes how incoming data is sorted into rows.
     */
    private static final int NEWS_ITEM = 1;
    private static final int NEWS_HEADER = 0;
    private static final int COMMERCIAL = 2;
    private static final int BANNER_PICTURE = 3;
    private static final int BANNER_VIDEO = 4;
    private static final int BANNER_STREAM = 5;
    private static final int AD_MOB_LARGE = 7;
    private static final int AD_MOB_VIDEO = 8;
    private static final int NEWS_ITEM_BIG = 10;
    private final NewsDateConverter ndc = new NewsDateConverter();
    /**
     * Scratch field overwritten by onCreateViewHolder and bindVideoBannerItem; it holds only the
     * view being worked on at that moment.
     */
    private View currentView;
    private final Context mContext;
    private final FragmentManager fragmentManager;
    /**
     * Video banner view found by the last bindVideoBannerItem call that created a Commercial.
     */
    private com.commericalmeritum.bannners.VideoBanner videoBanner;
    private RecyclerView mRecyclerView;
    private FragmentActivity activity;
    private int position;
    /**
     * First banner on page index "10" with banner type "3", or null when there is none. The
     * video-row tap handlers use it as the pre-roll, and refresh() looks it up again after each
     * data reload.
     */
    private Banner preRollVideo;
    private final AllLinks allLinks;
    /**
     * Banner list read once in the constructor; it must be non-null, because every use calls
     * size() with no null check.
     */
    private ArrayList<Banner> banners;
    private Fragment fragment;
    private Bundle bundle;
    /**
     * Incremented each time a pre-roll is started from a video tap.
     */
    private int youtubeCounter = 0;
    /**
     * Stays at its initial value when the constructor finds no allLinks entry.
     */
    private String gcmKey = "";
    /**
     * Term lookup used for the news-type label; it must be non-null by the time bindGridItem runs.
     */
    private LinkedHashMap<String, AppTerm> appTerms;

    /**
     * Reads the links, banners and app terms from the application singleton and finds the pre-roll
     * banner. It then reports impressions for this page's banners once, when the adapter is built,
     * not once for every bind. The layout manager argument is not stored.
     */
    public NewsAdapter(Context context, GridLayoutManager lManager, FragmentManager fm, FragmentActivity fragmentActivity,
                       RecyclerView news_recycler) {
        this.mContext = context;
        activity = fragmentActivity;
        mRecyclerView = news_recycler;
        allLinks = MyApplication.getInstance().get("allLinks");
        fragmentManager = fm;
        banners = MyApplication.getInstance().get(SingletoneMapKeys.banner);
        addPreRollVideo();

        appTerms = MyApplication.getInstance().get("appTerms");

        pictureCommercial = null;

        // Every banner on page index "10" whose type is not "3" is reported with
        // Util.collectImpressionsOrClicks. The pre-roll type is left out here, as are the picture
        // banners covered by the branch below.
        for (int i = 0; i < banners.size(); i++) {

            if (banners.get(i).getAppPageIndex().equals("10") && banners.get(i).getBannerType().equals("1") && banners.get(i).getPosition().equals("0")) {
                // picture banners at position 0 are not counted here
            } else if (banners.get(i).getAppPageIndex().equals("10") && !banners.get(i).getBannerType().equals("3")) {
                Util.collectImpressionsOrClicks(context, banners.get(i), "3");
            }
        }

        // The key is passed to the stream and pre-roll Commercial objects when they are created.
        if (allLinks != null) {
            gcmKey = allLinks.getGcmApiKey();
        }
    }

    /**
     * Reads the banner list from the singleton again rather than using the field, so a call from
     * refresh() sees whatever list is stored at that moment. The first matching banner wins, and
     * when none matches preRollVideo keeps its current value.
     */
    private void addPreRollVideo() {
        ArrayList<Banner> banners = MyApplication.getInstance().get(SingletoneMapKeys.banner);
        for (int i = 0; i < banners.size(); i++) {
            if (banners.get(i).getAppPageIndex().equals("10") && banners.get(i).getBannerType().equals("3")) {
                preRollVideo = banners.get(i);
                break;
            }
        }
    }

    /**
     * Inflates one layout for each view type. Both AdMob types share ad_mob_holder, and their bind
     * methods fill it with different ad views. A view type that matches no branch reuses whatever
     * currentView last held.
     */
    @Override
    public Holder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // create a new view
        if (viewType == NewsAdapter.NEWS_HEADER) {
            currentView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.news_header, parent, false);
        } else if (viewType == NewsAdapter.NEWS_ITEM) {
            currentView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.news_item, parent, false);
        } else if (viewType == NewsAdapter.COMMERCIAL) {
            currentView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.club_commercial, parent, false);
        } else if (viewType == NewsAdapter.NEWS_ITEM_BIG) {
            currentView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.news_item_xl, parent, false);
        } else if (viewType == NewsAdapter.BANNER_PICTURE) {
            currentView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.banner_view, parent, false);
        } else if (viewType == NewsAdapter.BANNER_VIDEO) {
            currentView = LayoutInflater.from(mContext).inflate(R.layout.banner_video_view, parent, false);
        } else if (viewType == NewsAdapter.AD_MOB_VIDEO) {
            currentView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ad_mob_holder, parent, false);
        } else if (viewType == NewsAdapter.AD_MOB_LARGE) {
            currentView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ad_mob_holder, parent, false);
        } else if (viewType == NewsAdapter.BANNER_STREAM) {
            currentView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.banner_stream, parent, false);
        }

        // Holder only wraps the inflated view; each bind method looks up its child views through
        // holder.itemView.
        return new Holder(currentView);
    }

    /**
     * Hands the row's YouTube thumbnail to a Commercial built from the first banner whose position
     * equals the record's AdMob id and whose type is "5" on page index "10". If the list has
     * banners but none matches, the row is left unchanged. The row is collapsed only when the
     * banner list is empty.
     */
    private void bindStreamVideo(Holder holder, int position) {

        View convertView = holder.itemView;
        //set yu stream
        HomeScreenNews hsnObject = ((StreamBanner) mItemList.get(position)).getHsnObject();

        YouTubeThumbnailView youtubeThumbnail = convertView.findViewById(R.id.stream_youtube);
        if (banners.size() > 0) {

            for (int i = 0; i < banners.size(); i++) {

                if (banners.get(i).getPosition().equals(hsnObject.getAdMobId()) && banners.get(i).getBannerType().equals("5")
                        && banners.get(i).getAppPageIndex().equals("10")) {
                    new Commercial(mContext, banners.get(i), youtubeThumbnail, gcmKey);
                    break;
                }
            }

        } else {
            //sets yu stream height to 0
            convertView.getLayoutParams().height = 0;
        }

    }

    /**
     * Calls getItemViewType again to route the row, so the item at this position must still be the
     * one used when the holder was created.
     */
    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        switch (getItemViewType(position)) {
            case NEWS_HEADER:
                bindHeaderItem(holder, position);
                // The header row's holder is stored in the singleton, so other code can reach it
                // after each bind.
                MyApplication.getInstance().set(SingletoneMapKeys.homeScreenAdapHolder, holder);
                break;
            case NEWS_ITEM:
                bindGridItem(holder, position);
                break;
            case COMMERCIAL:
                bindCommercialItem(holder, position);
                break;
            case NEWS_ITEM_BIG:
                bindGridItemBig(holder, position);
                break;
            case BANNER_PICTURE:
                bindPictureBanner(holder, position);
                break;
            case BANNER_VIDEO:
                bindVideoBannerItem(holder, position);
                break;
            case AD_MOB_VIDEO:
                bindAdMobVideoItem(holder, position);
                break;
            case AD_MOB_LARGE:
                bindAdMobLargeItem(holder, position);
                break;
            case BANNER_STREAM:
                bindStreamVideo(holder, position);
                break;
        }
    }

    /**
     * Builds a fresh LARGE_BANNER AdView on every bind, using the AdMob id carried by the row's
     * record as the ad unit. The tag on the container tracks the current ad so the next bind of
     * this holder can destroy it.
     */
    private void bindAdMobLargeItem(Holder holder, int position) {

        final View convertView = holder.itemView;

        final String id = ((AdMobLargeBanner)mItemList.get(position)).getHsnObject().getAdMobId();

        final RelativeLayout adViewHolder = convertView.findViewById(R.id.ad_view_holder);

        final AdView adView = new AdView(mContext);
        // The holder's previous ad, shown or still loading, is released as this one takes its place.
        if (adViewHolder.getTag() != null) {
            ((AdView) adViewHolder.getTag()).destroy();
        }
        adViewHolder.setTag(adView);
        adView.setAdSize(AdSize.LARGE_BANNER);

        adView.setAdUnitId(id);

        // Falls back to a fixed unit id when the record supplies none.
        if (adView.getAdUnitId()==null){
            adView.setAdUnitId("YOUR_LARGE_BANNER_AD_UNIT_ID");
        }

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // The new ad replaces the container's children only once it has loaded, so the old
                // content stays visible while loading.
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
            }
        });
    }

    /**
     * Same holder pattern as the large banner, but with a NativeExpressAdView that has a fixed
     * unit id and video options. Playback starts muted. The ad is added to the container only
     * after it loads, and the callbacks only log whether it holds video.
     */
    private void bindAdMobVideoItem(Holder holder, int position) {
        final View convertView = holder.itemView;
        final RelativeLayout adViewHolder = convertView.findViewById(R.id.ad_view_holder);

        final NativeExpressAdView adView = new NativeExpressAdView(mContext);
        // The holder's previous ad, shown or still loading, is released as this one takes its place.
        if (adViewHolder.getTag() != null) {
            ((NativeExpressAdView) adViewHolder.getTag()).destroy();
        }
        adViewHolder.setTag(adView);
        adView.setAdSize(AdSize.LARGE_BANNER);

        adView.setAdUnitId("YOUR_NATIVE_VIDEO_AD_UNIT_ID");

        final AdRequest adRequest = new AdRequest.Builder().build();

        adView.setVideoOptions(new VideoOptions.Builder()
                .setStartMuted(true)
                .build());

        final VideoController mVideoController = adView.getVideoController();
        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d("mobile_ADS", "Video playback is finished.");
                super.onVideoEnd();
            }
        });


        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);

                if (mVideoController.hasVideoContent()) {
                    Log.d("mobile_ADS", "Received an ad that contains a video asset.");

                } else {
                    Log.d("mobile_ADS", "Received an ad that does not contain a video asset.");

                }
            }
        });

        adView.loadAd(adRequest);
    }

    /**
     * The video banner row shares one Commercial, kept in the commercial field, across binds. The
     * first bind that finds a page "10", type "2" banner at the row's position creates it and
     * calls loadData(1). Later binds only call refresh(Util.stopPosition), and only while
     * getAddClickedFlag() reports true, after which the flag is cleared.
     */
    private void bindVideoBannerItem(final Holder holder, int position) {

        currentView = holder.itemView;
        VideoBanner videoBannerObj = (VideoBanner) mItemList.get(position);

        if (commercial != null) {

            if (getAddClickedFlag()) {
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        } else {
            videoBanner = currentView.findViewById(R.id.video_banner);

            if (banners.size() > 0) {
                for (int i = 0; i < banners.size(); i++) {

                    if (banners.get(i).getAppPageIndex().equals("10") && banners.get(i).getPosition().equals(videoBannerObj.getHsnObject().getAdMobId())
                            && banners.get(i).getBannerType().equals("2")) {
                        // The MainActivity cast requires mContext to be that activity; otherwise
                        // the call throws ClassCastException.
                        commercial = new Commercial(mContext, banners.get(i), videoBanner, ((MainActivity) mContext).openWeb, mRecyclerView, ((MainActivity) mContext).mainActivity, 0);
                        commercial.loadData(1);
                        break;
                    }
                }
            } else {
                // no banners: collapse the view
                currentView.getLayoutParams().height = 0;
            }
        }

        // Without a network connection the shared Commercial is dropped, so the next bind searches
        // the banners and builds it again.
        if (!NetworkConnectionUtil.isNetworkConnected(mContext)) {
            commercial = null;
        }
    }

    /**
     * Last picture-banner Commercial created by bindPictureBanner; nothing else in this class
     * reads it.
     */
    private Commercial pictureCommercial = null;
    /**
     * Video-banner Commercial shared by bindVideoBannerItem, getAddClickedFlag and
     * setAddClickdFlag; null until a video banner row binds with a matching banner.
     */
    private Commercial commercial = null;

    /**
     * Returns commercial.isAddClicked(), or false while no video Commercial exists.
     */
    public boolean getAddClickedFlag() {

        if (commercial != null) {
            if (commercial.isAddClicked()) {
                return commercial.isAddClicked();
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Passes the flag to the shared video Commercial's setAddVisible; does nothing while none
     * exists. The tap handlers and refresh() call it with true.
     */
    public void setAddClickdFlag(boolean flag) {

        if (commercial != null) {
            commercial.setAddVisible(flag);
        }
    }

    /**
     * Creates a Commercial for the row's picture view from the first page "10", type "1" banner
     * whose position matches the record's AdMob id, and loads it with loadData(5). With no match
     * the row is left as it was; with an empty banner list it is collapsed to height 0.
     */
    private void bindPictureBanner(Holder holder, int position) {
        View convertView = holder.itemView;
        PictureBanner pictureBanner = (PictureBanner) mItemList.get(position);

        com.commericalmeritum.bannners.PictureBanner bannerPicture = convertView.findViewById(R.id.banner_picture);

        if (banners.size() > 0) {

            for (int i = 0; i < banners.size(); i++) {

                if (banners.get(i).getAppPageIndex().equals("10") && banners.get(i).getPosition().equals(pictureBanner.getHsnObject().getAdMobId())
                        && banners.get(i).getBannerType().equals("1")) {
                    // Each picture banner bind replaces pictureCommercial, so it always refers to
                    // the most recently bound picture banner.
                    pictureCommercial = new Commercial(mContext, banners.get(i), bannerPicture, ((MainActivity) mContext).openWeb);
                    pictureCommercial.loadData(5);
                    break;
                }
            }
        } else {
            // no banners: collapse the view
            convertView.getLayoutParams().height = 0;
        }


    }

    /**
     * The click handler reads allLinks from the singleton when the row is tapped, not when it is
     * bound, and does nothing if the entry is missing.
     */
    private void bindCommercialItem(Holder holder, int position) {
        View convertView = holder.itemView;
        ImageView ivCommercialItem = convertView.findViewById(R.id.commercial);
        String commercialURL = "";
        Glide.with(mContext).load(commercialURL).crossFade().into(ivCommercialItem);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllLinks allLinks = MyApplication.getInstance().get("allLinks");
                if (allLinks != null) {
                    openWeb(allLinks.getStoreURL(), mContext);
                }
            }
        });

    }

    /**
     * Fills a normal news row with title, formatted date, type label and image, then attaches a
     * tap handler chosen by news type. Type "1" posts a details event and type "3" plays a video.
     * Any other type leaves the row with no click listener.
     */
    private void bindGridItem(final Holder holder, final int position) {
        final View convertView = holder.itemView;
        final ChildItem item = (ChildItem) mItemList.get(position);
        ImageView ivBackground = convertView.findViewById(R.id.ivBackgroundPicture);
        final TextView tvTitle = convertView.findViewById(R.id.tvTitleHomeScreen);
        TextView tvMonth = convertView.findViewById(R.id.tvNameOfMonth);
        tvTitle.setText(item.getHsnObject().getNewsTitle());
        tvMonth.setText(item.getHsnObject().getNewsDateFormat());
        TextView newsTypeTv = convertView.findViewById(R.id.news_type_text);
        // Uses the "menuNews" term when it is present, otherwise the literal label.
        if (appTerms.get("menuNews") == null) {
            newsTypeTv.setText("News");
        } else {
            newsTypeTv.setText(appTerms.get("menuNews").getTerm());
        }

        if (item.getHsnObject().getNewsPictures() != null) {

            if (item.getHsnObject().getNewsPictures().size() > 0) {
                int index = ImagesUtil.bestImageIndex(item.getHsnObject().getNewsPictures());
                // The change time is appended as a query value, so for a picture URL "a.jpg" with
                // change time "17" Glide loads "a.jpg?pic=17". The same time is used as the cache
                // signature, so a new change time forces a reload. A null list loads the
                // placeholder, while an empty list loads nothing into the view.
                String newsPictureURL = item.getHsnObject().getNewsPictures().get(index).getPicURL() + "?pic=" + item.getHsnObject().getNewsPictures().get(index).getPicChangeTime();

                Log.d("", "");
                Glide.with(mContext).load(newsPictureURL).placeholder(R.drawable.home_placeholder).signature(new StringSignature(item.getHsnObject().getNewsPictures().get(index).getPicChangeTime())).crossFade().into(ivBackground);
            }
        } else {
            Glide.with(mContext).load(R.drawable.home_placeholder).into(ivBackground);
        }

        tvTitle.setText(item.getHsnObject().getNewsTitle());

        // A recycled row must not keep the listener of the item it showed before.
        convertView.setOnClickListener(null);
        switch (item.getHsnObject().getNewsType()) {

            case "1"://article
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // For a record with an empty YouTube URL the event gets type 1 and the
                        // news screen type. Otherwise only the record is set, so whatever else the
                        // event object holds is sent unchanged. getNewsYoutubeURL() must not
                        // return null here.
                        NewsDetailsEvent event = EventsObjects.getNewsDetailsEvent();

                        if (item.getHsnObject().getNewsYoutubeURL().equals("")) {
                            event.setType(1);
                            event.setScreenType(NewsDetailsEvent.TYPE.NEWS_SCREEN);
                        }
                        event.setHomeScreenNews(item.getHsnObject());
                        EventBus.getDefault().post(event);
                    }
                });
                break;
            case "3"://video
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The key is the link's video id: "…/watch?v=abc&t=5" and "https://youtu.be/abc"
                        // both give "abc".
                        String videoKey = StringUtils.youtubeId(item.getHsnObject().getNewsYoutubeURL());
                        // The banner list is read fresh at tap time, and position is the one
                        // captured when this row was bound.
                        ArrayList<Banner> banners = MyApplication.getInstance().get(SingletoneMapKeys.banner);
                        if (banners.size() > 0) {

                            if (banners.size() > 0 && preRollVideo != null) {
                                // The pre-roll is shown when the tapped item's position is a
                                // multiple of the count taken from the first banner in the list,
                                // not from preRollVideo. With a count of 3, positions 0, 3, 6 and
                                // so on get the pre-roll and the rest open the player directly.
                                // Position 0 always matches. A count of 0 means no pre-roll
                                // (as on Home), and a non-numeric count throws
                                // NumberFormatException.
                                if (!banners.get(0).getPreRollBetwenCount().equals("0") && position % Integer.parseInt(banners.get(0).getPreRollBetwenCount()) == 0) {
                                    Commercial comercial = new Commercial(mContext, preRollVideo, ((MainActivity) mContext).mainActivity, gcmKey, videoKey);
                                    comercial.loadData(5);
                                    // After a pre-roll starts, the shared video Commercial is told
                                    // true, the same call refresh() makes.
                                    setAddClickdFlag(true);
                                    youtubeCounter++;
                                } else {
                                    runYoutubeScreen(videoKey);
                                }
                            } else {
                                runYoutubeScreen(videoKey);
                            }
                        } else {
                            runYoutubeScreen(videoKey);
                        }
                    }
                });

                break;
        }
    }

    /**
     * Same binding as bindGridItem for the large first row, without the type label. It also does
     * not clear an earlier listener before the switch, so for a news type other than "1" or "3"
     * any listener already on the view stays.
     */
    private void bindGridItemBig(final Holder holder, final int position) {
        final View convertView = holder.itemView;
        final ChildItemBig item = (ChildItemBig) mItemList.get(position);
        ImageView ivBackground = convertView.findViewById(R.id.ivBackgroundPicture);
        final TextView tvTitle = convertView.findViewById(R.id.tvTitleHomeScreen);
        TextView tvMonth = convertView.findViewById(R.id.tvNameOfMonth);
        tvTitle.setText(item.getHsnObject().getNewsTitle());
        tvMonth.setText(item.getHsnObject().getNewsDateFormat());


        if (item.getHsnObject().getNewsPictures() != null) {

            if (item.getHsnObject().getNewsPictures().size() > 0) {
                int index = ImagesUtil.bestImageIndex(item.getHsnObject().getNewsPictures());
                String newsPictureURL = item.getHsnObject().getNewsPictures().get(index).getPicURL() + "?pic=" + item.getHsnObject().getNewsPictures().get(index).getPicChangeTime();

                Log.d("", "");
                Glide.with(mContext).load(newsPictureURL).placeholder(R.drawable.home_placeholder).signature(new StringSignature(item.getHsnObject().getNewsPictures().get(index).getPicChangeTime())).crossFade().into(ivBackground);
            }
        } else {
            Glide.with(mContext).load(R.drawable.home_placeholder).into(ivBackground);
        }

        tvTitle.setText(item.getHsnObject().getNewsTitle());

        switch (item.getHsnObject().getNewsType()) {

            case "1"://article
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        NewsDetailsEvent event = EventsObjects.getNewsDetailsEvent();

                        if (item.getHsnObject().getNewsYoutubeURL().equals("")) {
                            event.setType(1);
                            event.setScreenType(NewsDetailsEvent.TYPE.NEWS_SCREEN);
                        }
                        event.setHomeScreenNews(item.getHsnObject());
                        EventBus.getDefault().post(event);
                    }
                });
                break;
            case "3"://video
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same pre-roll rule as the normal row: a non-zero count from the first
                        // banner and a position that is a multiple of it start the pre-roll,
                        // otherwise the player opens directly.
                        String videoKey = StringUtils.youtubeId(item.getHsnObject().getNewsYoutubeURL());
                        ArrayList<Banner> banners = MyApplication.getInstance().get(SingletoneMapKeys.banner);
                        if (banners.size() > 0) {

                            if (banners.size() > 0 && preRollVideo != null) {
                                if (!banners.get(0).getPreRollBetwenCount().equals("0") && position % Integer.parseInt(banners.get(0).getPreRollBetwenCount()) == 0) {
                                    Commercial comercial = new Commercial(mContext, preRollVideo, ((MainActivity) mContext).mainActivity, gcmKey, videoKey);
                                    comercial.loadData(5);
                                    setAddClickdFlag(true);
                                    youtubeCounter++;
                                } else {
                                    runYoutubeScreen(videoKey);
                                }
                            } else {
                                runYoutubeScreen(videoKey);
                            }
                        } else {
                            runYoutubeScreen(videoKey);
                        }
                    }
                });

                break;
        }
    }


    /**
     * Starts YouTubeActivity with the video id under the "KEY_VIDEO_ID" extra.
     */
    public void runYoutubeScreen(String videoKey) {
        Intent intent = new Intent(mContext, YouTubeActivity.class);
        intent.putExtra("KEY_VIDEO_ID", videoKey);
        mContext.startActivity(intent);
    }

    /**
     * The header text is set while the view is hidden, so the header row takes no visible space.
     */
    private void bindHeaderItem(Holder holder, int position) {
        View convertView = holder.itemView;
        HeaderItem headerItem = (HeaderItem) mItemList.get(position);
        TextView newsHeader = convertView.findViewById(R.id.tvNewsheader);
        newsHeader.setVisibility(View.GONE);
        newsHeader.setText(headerItem.getHeaderText());
    }

    /**
     * Returns -1 when the item's type matches none of the branches.
     */
    @Override
    public int getItemViewType(int position) {
        int type = -1;
        if (mItemList.get(position).getTypeItem() == Item.TYPE_HEADER) {
            type = NEWS_HEADER;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_ITEM) {
            type = NEWS_ITEM;
        } else if (mItemList.get(position).getTypeItem() == Item.VIDEO_BANNER) {
            type = BANNER_VIDEO;
        } else if (mItemList.get(position).getTypeItem() == Item.PICTURE_BANNER) {
            type = BANNER_PICTURE;
        } else if (mItemList.get(position).getTypeItem() == Item.CLUB_COMMERCIAL) {
            type = COMMERCIAL;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_AD_MOB_VIDEO_BANNER) {
            type = AD_MOB_VIDEO;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_AD_MOB_LARGE_BANNER) {
            type = AD_MOB_LARGE;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_STREAM_BANNER) {
            type = BANNER_STREAM;
        } else if (mItemList.get(position).getTypeItem() == Item.ITEM_XL) {
            type = NEWS_ITEM_BIG;
        }
        return type;
    }

    /**
     * Backing list for every position-based lookup; only addItem, clearItem and refresh change it.
     */
    private final List<Item> mItemList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Each call redraws the whole list, so adding many items one at a time rebinds every row each
     * time.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Leaves preRollVideo and the shared Commercial objects as they are.
     */
    public void clearItem() {
        mItemList.clear();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the whole list from the records. For example, recycler types ["1","3","1"] give a
     * large news row, a picture banner and a normal news row. A "1" only becomes the large row at
     * index 0, and any value not matched below becomes a normal row. The pre-roll is then looked
     * up again and the video Commercial is told true before all rows are rebound.
     */
    public void refresh(ArrayList<HomeScreenNews> list) {
        mItemList.clear();
        if (list.size() > 0) {
            for (int i = 0, len = list.size(); i < len; i++) {
                HomeScreenNews news = list.get(i);
                if (news.getRecyclerType().equals(String.valueOf(BANNER_PICTURE))) {
                    mItemList.add(new PictureBanner(news));
                } else if (news.getRecyclerType().equals(String.valueOf(BANNER_VIDEO))) {
                    mItemList.add(new VideoBanner(news));
                } else if (news.getRecyclerType().equals(String.valueOf(AD_MOB_LARGE))) {
                    mItemList.add(new AdMobLargeBanner(news));
                } else if (news.getRecyclerType().equals(String.valueOf(AD_MOB_VIDEO))) {
                    mItemList.add(new AdMobVideoBanner(news));
                } else if (news.getRecyclerType().equals(String.valueOf(BANNER_STREAM))) {
                    mItemList.add(new StreamBanner(news));
                } else if(news.getRecyclerType().equals("1") && i==0){
                    //set item big top of the list
                    mItemList.add(new ChildItemBig(news));
                } else {
                    mItemList.add(new ChildItem(news));
                }
            }
        }
        // Clearing first lets the list drop the pre-roll when the current banners no longer
        // contain one.
        preRollVideo = null;
        addPreRollVideo();
        setAddClickdFlag(true);
        notifyDataSetChanged();
    }


    /**
     * On API 24 and above the link opens in a Custom Tab tinted with the main red colour, and
     * MainActivity is flagged as having a web tab open. Below API 24 it replaces fragment_main
     * with a WebSocialFragment that receives the link under the "link" key. The previous screen
     * stays on the back stack, so Back returns to it.
     */
    public void openWeb(final String LINK, final Context context) {


        if (Build.VERSION.SDK_INT >= 24) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent customTabsIntent = builder.build();

            ((MainActivity) mContext).openedWebTab = true;
            customTabsIntent.launchUrl(context, Uri.parse(LINK));

        } else {
            bundle = new Bundle();
            fragment = new WebSocialFragment();
            bundle.putString("link", LINK);
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
            // The drawer is closed 100 ms later, after the fragment transaction has been queued.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) mContext).closeDrawer(null, null);
                }
            }, 100);
        }
    }
}
