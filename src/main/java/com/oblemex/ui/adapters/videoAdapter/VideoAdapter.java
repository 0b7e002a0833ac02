/*
 * Feeds a RecyclerView with YouTube news rows mixed with advertising rows. refresh turns a list of
 * HomeScreenNews into typed row models in mItemList; getItemViewType and onCreateViewHolder pick a
 * layout for each model type, and onBindViewHolder hands each row to one bind method per type.
 * Banner data is read from the application-wide map whenever it is needed, filtered to page index
 * "20" and chosen by banner type, and the chosen banners drive Commercial objects that fill the
 * banner views. A video click either opens YouTubeActivity directly or first goes through a
 * pre-roll commercial, and store links open a Custom Tab or an in-app web fragment. The context is
 * cast to MainActivity in several places, so it has to be a MainActivity.
 */
package com.oblemex.ui.adapters.videoAdapter;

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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.oblemex.R;
import com.oblemex.models.pojo.AllLinks;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.activities.YouTubeActivity;
import com.oblemex.ui.adapters.Holder;
import com.oblemex.ui.fragments.HomeScreenDetailsFragment;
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
import java.util.List;

/**
 * Adapter for <i>RecyclerView</i> with YouTube items, Commercial, Picture and Video Banners.
 */
public class VideoAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Row models in display order; every adapter position indexes this list, and refresh, addItem
     * and clearItem are the only methods that change it.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private final NewsDateConverter ndc = new NewsDateConverter();
    private final Context mContext;
    private final AllLinks allLinks;
    private final FragmentManager fragmentManager;
    private Fragment fragment;
    private Bundle bundle;
    private FragmentActivity activity;
    ArrayList<Banner> banners;
    private RecyclerView mRecyclerView;
    /**
     * Video banner commercial shared by every VIDEO_BANNER row. It stays null until
     * setupVideoCommercial finds a matching banner, and it is dropped again when the device is
     * offline, so the next bind rebuilds it.
     */
    private Commercial commercial = null;
    private com.commericalmeritum.bannners.VideoBanner videoBanner;
    /**
     * First page "20" banner of type "3", or null when there is none; when set, video clicks may
     * play it before the YouTube screen opens.
     */
    private Banner preRollVideo;
    /**
     * Overwritten by each picture banner bind with the commercial built for that row.
     */
    private Commercial pictureCommercial = null;
    private int pos;
    /**
     * Last view inflated in onCreateViewHolder; bindVideoBannerItem points it at the bound row
     * before setupVideoCommercial reads it.
     */
    private View view;
    private int youtubeCounter = 0;
    /**
     * Stays empty unless AllLinks is present; it is handed to the pre-roll and stream commercials.
     */
    private String gcmKey = "";

    /**
     * Constructor for <i>VideoAdapter</i> class.
     *
     * @param context         context
     * @param fragmentManager fragment manager
     */
    public VideoAdapter(Context context, GridLayoutManager layoutManager, FragmentManager fragmentManager, FragmentActivity activity, RecyclerView recyclerView) {
        // The constructor needs the application map to already hold the banner list, because its
        // size is read without a null check; allLinks may be missing, which only leaves gcmKey
        // empty.
        this.mContext = context;
        this.activity = activity;
        this.mRecyclerView = recyclerView;
        allLinks = MyApplication.getInstance().get("allLinks");
        this.fragmentManager = fragmentManager;
        ArrayList homeScreenArray = MyApplication.getInstance().get("homeScreenArrayList");
        ArrayList<Banner> bannerArray = MyApplication.getInstance().get(SingletoneMapKeys.banner);
        // Runs before the impression loop, so preRollVideo is ready before the first row is bound.
        addPreRollVideo();
        pictureCommercial = null;
        // Records an impression with code "3" for page "20" banners that are not of type "3",
        // except those with position "0" and a type other than "1". Type "1" at position "0" is
        // recorded, type "2" at position "0" is skipped, and type "2" at position "5" is recorded.
        for (int i = 0; i < bannerArray.size(); i++) {
            if (bannerArray.get(i).getAppPageIndex().equals("20") && !bannerArray.get(i).getBannerType().equals("1") && bannerArray.get(i).getPosition().equals("0")) {
            } else if (bannerArray.get(i).getAppPageIndex().equals("20") && !bannerArray.get(i).getBannerType().equals("3")) {
                Util.collectImpressionsOrClicks(context, bannerArray.get(i), "3");
            }
        }
        if (allLinks != null) {
            gcmKey = allLinks.getGcmApiKey();
        }
    }

    /**
     * Added pre roll video advertisment banner.
     */
    private void addPreRollVideo() {
        // Scans in list order and keeps the first match; with no match the field keeps its
        // previous value, which is why refresh clears it before calling here.
        ArrayList<Banner> bannerArrayList = MyApplication.getInstance().get(SingletoneMapKeys.banner);
        for (int i = 0; i < bannerArrayList.size(); i++) {
            if (bannerArrayList.get(i).getAppPageIndex().equals("20")) {
                if (bannerArrayList.get(i).getBannerType().equals("3")) {
                    preRollVideo = bannerArrayList.get(i);
                    break;
                }
            }
        }
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every branch stores the inflated layout in the shared view field before it is wrapped;
        // both AdMob types share one container layout and differ only in what their bind methods
        // add to it.
        if (viewType == Item.TYPE_HEADER) {//Create the header layout, and so on for other types
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_header, parent, false);
        } else if (viewType == Item.TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
        } else if (viewType == Item.CLUB_COMMERCIAL) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_commercial, parent, false);
        } else if (viewType == Item.PICTURE_BANNER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_view, parent, false);
        } else if (viewType == Item.VIDEO_BANNER) {
            view = LayoutInflater.from(mContext).inflate(R.layout.banner_video_view, parent, false);
        } else if (viewType == Item.TYPE_AD_MOB_VIDEO_BANNER) {
            view = LayoutInflater.from(mContext).inflate(R.layout.ad_mob_holder, parent, false);
        } else if (viewType == Item.TYPE_AD_MOB_LARGE_BANNER) {
            view = LayoutInflater.from(mContext).inflate(R.layout.ad_mob_holder, parent, false);
        } else if (viewType == Item.TYPE_STREAM_BANNER) {
            view = LayoutInflater.from(mContext).inflate(R.layout.banner_stream, parent, false);
        } else if (viewType == Item.ITEM_XL) {
            view = LayoutInflater.from(mContext).inflate(R.layout.video_item_xl, parent, false);
        }

        return new Holder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Maps a row's model type onto the matching view type constant; a type outside the listed
        // constants yields -1.
        int ITEM_VIEW_TYPE = -1;
        if (mItemList.get(position).getTypeItem() == Item.TYPE_HEADER) {
            ITEM_VIEW_TYPE = Item.TYPE_HEADER;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_ITEM) {
            ITEM_VIEW_TYPE = Item.TYPE_ITEM;
        } else if (mItemList.get(position).getTypeItem() == Item.VIDEO_BANNER) {
            ITEM_VIEW_TYPE = Item.VIDEO_BANNER;
        } else if (mItemList.get(position).getTypeItem() == Item.PICTURE_BANNER) {
            ITEM_VIEW_TYPE = Item.PICTURE_BANNER;
        } else if (mItemList.get(position).getTypeItem() == Item.CLUB_COMMERCIAL) {
            ITEM_VIEW_TYPE = Item.CLUB_COMMERCIAL;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_AD_MOB_VIDEO_BANNER) {
            ITEM_VIEW_TYPE = Item.TYPE_AD_MOB_VIDEO_BANNER;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_AD_MOB_LARGE_BANNER) {
            ITEM_VIEW_TYPE = Item.TYPE_AD_MOB_LARGE_BANNER;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_STREAM_BANNER) {
            ITEM_VIEW_TYPE = Item.TYPE_STREAM_BANNER;
        } else if (mItemList.get(position).getTypeItem() == Item.ITEM_XL) {
            ITEM_VIEW_TYPE = Item.ITEM_XL;
        }
        return ITEM_VIEW_TYPE;
    }

    /**
     * Builds the video banner commercial from the first page "20" banner of type "2" and attaches
     * it to the video_banner view of the row currently held in view. loadData(1) starts it.
     */
    private void setupVideoCommercial() {
        videoBanner = view.findViewById(R.id.video_banner);
        ArrayList<Banner> bannerArray = MyApplication.getInstance().get(SingletoneMapKeys.banner);
        // An empty banner list collapses the row to zero height. A non-empty list with no type "2"
        // banner leaves commercial null, so the next bind searches again.
        if (bannerArray.size() > 0) {
            for (int i = 0; i < bannerArray.size(); i++) {
                if (bannerArray.get(i).getAppPageIndex().equals("20")) {
                    if (bannerArray.get(i).getBannerType().equals("2")) {
                        commercial = new Commercial(mContext, bannerArray.get(i), videoBanner, ((MainActivity) mContext).openWeb, mRecyclerView, ((MainActivity) mContext).mainActivity, 0);
                        commercial.loadData(1);
                        break;
                    }
                }
            }
        } else {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = 0;
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // View types and model types are the same constants, so each case can safely cast
        // mItemList.get(position) to the model its bind method expects.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case Item.TYPE_HEADER:
                bindHeaderItem(holder, position);
                // The most recently bound header holder is published in the application map under
                // homeScreenAdapHolder.
                MyApplication.getInstance().set(SingletoneMapKeys.homeScreenAdapHolder, holder);
                break;
            case Item.TYPE_ITEM:
                bindGridItem(holder, position);
                break;
            case Item.CLUB_COMMERCIAL:
                bindCommercialItem(holder, position);
                break;
            case Item.PICTURE_BANNER:
                bindPictureBanner(holder, position);
                break;
            case Item.VIDEO_BANNER:
                bindVideoBannerItem(holder, position);
                break;
            case Item.TYPE_AD_MOB_VIDEO_BANNER:
                bindAdMobVideoItem(holder, position);
                break;
            case Item.TYPE_AD_MOB_LARGE_BANNER:
                bindAdMobLargeItem(holder, position);
                break;
            case Item.TYPE_STREAM_BANNER:
                bindStreamVideo(holder, position);
                break;
            case Item.ITEM_XL:
                bindGridItemBig(holder, position);
                break;
        }
    }

    /**
     * Binds the large first item view.
     *
     * @param holder   holder
     * @param position position
     */
    private void bindGridItemBig(Holder holder, int position) {
        // Fills the large first-row layout: title, formatted date, best picture and a click action
        // chosen by news type.
        final View v = holder.itemView;
        final ChildItemBig item = (ChildItemBig) mItemList.get(position);

        ImageView ivPicture = v.findViewById(R.id.ivBackgroundPicture);
        TextView tvTitle = v.findViewById(R.id.tvTitleHomeScreen);
        TextView tvMonth = v.findViewById(R.id.tvNameOfMonth);

        tvTitle.setText(item.getHsnObject().getNewsTitle());
        tvMonth.setText(item.getHsnObject().getNewsDateFormat());

        // A null picture list shows the placeholder; a non-null but empty list starts no load.
        if (item.getHsnObject().getNewsPictures() != null) {
            if (item.getHsnObject().getNewsPictures().size() > 0) {

                // The URL gets the picture's change time as a query value, and the same time is
                // the Glide cache signature: picture "a.jpg" changed at "42" loads "a.jpg?pic=42",
                // and a new change time forces a fresh download instead of a cached image.
                int best = ImagesUtil.bestImageIndex(item.getHsnObject().getNewsPictures());
                String URL = item.getHsnObject().getNewsPictures().get(best).getPicURL() + "?pic=" + item.getHsnObject().getNewsPictures().get(best).getPicChangeTime();

                Log.d("", "");
                Glide.with(mContext)
                        .load(URL)
                        .placeholder(R.drawable.home_placeholder)
                        .signature(new StringSignature(item.getHsnObject().getNewsPictures().get(best).getPicChangeTime()))
                        .crossFade()
                        .into(ivPicture);
            }
        } else {
            Glide.with(mContext)
                    .load(R.drawable.home_placeholder)
                    .into(ivPicture);
        }

        tvTitle.setText(item.getHsnObject().getNewsTitle());

        // Click opens the news details ("1") or the YouTube video ("3")
        switch (item.getHsnObject().getNewsType()) {
            case "1": {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeScreenDetailsFragment homeScreenDetailsFragment = new HomeScreenDetailsFragment();
                        Bundle args = new Bundle();
                        args.putSerializable("newsKey", item.getHsnObject());
                        homeScreenDetailsFragment.setArguments(args);
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
                        ft.replace(R.id.fragment_main, homeScreenDetailsFragment).
                                addToBackStack(null)
                                .commit();
                    }
                });
                break;
            }
            case "3": {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The video id of the link: "…/watch?v=abc123&t=5" and
                        // "https://youtu.be/abc123" both give "abc123".
                        final String videoId = StringUtils.youtubeId(item.getHsnObject().getNewsYoutubeURL());
                        ArrayList<Banner> bannerArrayList = MyApplication.getInstance().get(SingletoneMapKeys.banner);
                        if (bannerArrayList.size() <= 0) {
                            runYoutubeScreen(videoId);
                        } else if (bannerArrayList.size() > 0) {
                            if (preRollVideo != null) {
                                // The pre-roll plays only when the row position is a multiple of
                                // the pre-roll count, which is read from the first banner in the
                                // list. With a count of 3, positions 0, 3 and 6 get the pre-roll
                                // and the other rows open the video directly. A count of 0 means
                                // no pre-roll (as on Home); parseInt throws on other text.
                                if (!bannerArrayList.get(0).getPreRollBetwenCount().equals("0") && position % Integer.parseInt(bannerArrayList.get(0).getPreRollBetwenCount()) == 0) {
                                    // The pre-roll commercial gets the video id, and loadData(5)
                                    // starts it; marking the shared video commercial with true
                                    // follows each pre-roll launch.
                                    Commercial youtubePreRollCommercial = new Commercial(mContext, preRollVideo, ((MainActivity) mContext).mainActivity, gcmKey, videoId);
                                    youtubePreRollCommercial.loadData(5);
                                    setAddClickdFlag(true);
                                    youtubeCounter++;
                                } else {
                                    runYoutubeScreen(videoId);
                                }
                            } else {
                                runYoutubeScreen(videoId);
                            }
                        } else {
                            runYoutubeScreen(videoId);
                        }
                    }
                });
            }
        }
    }

    /**
     * Binds stream video holder.
     *
     * @param holder   holder
     * @param position position
     */
    private void bindStreamVideo(Holder holder, int position) {
        // Looks up the stream banner for this row and lets the Commercial constructor attach it to
        // the row's YouTube thumbnail view; the Commercial object itself is not kept.
        View v = holder.itemView;
        banners = MyApplication.getInstance().get(SingletoneMapKeys.banner);
        ArrayList<HomeScreenNews> youtubeFeed = ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeYoutubeFeed"));

        YouTubeThumbnailView youTubeThumbnailView = v.findViewById(R.id.stream_youtube);
        // The application-wide "homeYoutubeFeed" list is indexed by adapter position, so it has to
        // line up with mItemList item for item.
        HomeScreenNews screenNews = youtubeFeed.get(position);

        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                // A banner matches when its position string equals this news item's AdMob id and
                // it is a type "5" banner on page "20"; the first match wins.
                if (banners.get(i).getPosition().equals(screenNews.getAdMobId())) {
                    if (banners.get(i).getBannerType().equals("5")) {
                        if (banners.get(i).getAppPageIndex().equals("20")) {
                            new Commercial(mContext, banners.get(i), youTubeThumbnailView, gcmKey);
                            break;
                        }
                    }
                }
            }
        } else {
            // With no banners at all, the row collapses to zero height.
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = 0;
        }
    }

    /**
     * Binds large advertisment banners.
     *
     * @param holder   holder
     * @param position position
     */
    private void bindAdMobLargeItem(Holder holder, int position) {
        // Shows a large AdMob banner whose ad unit id comes from the feed item at the same
        // position.
        View v = holder.itemView;
        final ArrayList<HomeScreenNews> youtubeFeed = MyApplication.getInstance().get("homeYoutubeFeed");
        final RelativeLayout adViewHolder = v.findViewById(R.id.ad_view_holder);
        final AdView adView = new AdView(mContext);
        // The holder's previous ad, shown or still loading, is released as this one takes its place.
        if (adViewHolder.getTag() != null) {
            ((AdView) adViewHolder.getTag()).destroy();
        }
        adViewHolder.setTag(adView);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(youtubeFeed.get(position).getAdMobId());
        // A feed item without an id falls back to a fixed unit id, so loadAd always gets one.
        if (adView.getAdUnitId() == null) {
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The ad view joins the holder only once it has loaded, replacing whatever was shown
        // before, so an empty or failed load leaves the old content in place.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
            }
        });
    }

    /**
     * Binds advertisment for video holder.
     *
     * @param holder   holder
     * @param position position
     */
    private void bindAdMobVideoItem(final Holder holder, int position) {
        // Shows a native express ad that starts muted and logs whether the received ad contains
        // video; unlike the large banner, its unit id is fixed.
        View v = holder.itemView;
        final RelativeLayout adViewHolder = v.findViewById(R.id.ad_view_holder);
        final NativeExpressAdView adView = new NativeExpressAdView(mContext);
        // The holder's previous ad, shown or still loading, is released as this one takes its place.
        if (adViewHolder.getTag() != null) {
            ((NativeExpressAdView) adViewHolder.getTag()).destroy();
        }
        adViewHolder.setTag(adView);

        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");

        AdRequest adRequest = new AdRequest.Builder().build();
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        adView.setVideoOptions(videoOptions);

        // The video controller belongs to this ad view, so the callbacks and the hasVideoContent
        // check refer to the ad being loaded here.
        final VideoController mVideoController = adView.getVideoController();

        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d("mobile_ADS", "Video playback is finished.");
                super.onVideoEnd();
            }
        });

        // The listener is attached before loadAd, so the load result always reaches it; a loaded
        // ad replaces the holder's children.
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
     * Binds video banner item.
     *
     * @param holder    holder
     * @param position  position
     */
    private void bindVideoBannerItem(final Holder holder, int position) {
        // Points the shared view at this row first, because setupVideoCommercial looks up the
        // banner view through that field.
        view = holder.itemView;
        if (commercial != null) {
            // An existing commercial is reused, and it is resumed from Util.stopPosition only
            // after its ad was clicked, after which the flag is cleared so later binds do not
            // restart it.
            if (getAddClickedFlag()) {
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        } else {
            setupVideoCommercial();
        }

        // Without a network connection the commercial is discarded, so the first bind after
        // reconnecting builds a new one.
        if (!NetworkConnectionUtil.isNetworkConnected(mContext)) {
            commercial = null;
        }
    }

    /**
     * Reports whether the shared video commercial's ad was clicked; false when no commercial
     * exists.
     */
    public boolean getAddClickedFlag() {
        boolean addClicked = false;
        if (commercial != null && commercial.isAddClicked()) {
            addClicked = commercial.isAddClicked();
        }
        return addClicked;
    }

    /**
     * Passes the flag to the shared video commercial as its visibility state; does nothing while
     * no commercial exists.
     */
    public void setAddClickdFlag(boolean flag) {
        if (commercial != null) {
            commercial.setAddVisible(flag);
        }
    }

    /**
     * Fills the picture banner view from the banner list, collapsing the row when the list is
     * empty.
     */
    private void bindPictureBanner(Holder holder, int position) {
        View v = holder.itemView;
        ArrayList<Banner> bannersList = MyApplication.getInstance().get(SingletoneMapKeys.banner);
        com.commericalmeritum.bannners.PictureBanner pictureBanner = v.findViewById(R.id.banner_picture);
        if (bannersList.size() > 0) {
            for (int i = 0; i < bannersList.size(); i++) {
                // Takes the first page "20" banner of type "1" whose position is not "0", and
                // keeps it in pictureCommercial.
                if (bannersList.get(i).getAppPageIndex().equals("20") && !bannersList.get(i).getPosition().equals("0") && bannersList.get(i).getBannerType().equals("1")) {
                    pictureCommercial = new Commercial(mContext, bannersList.get(i), pictureBanner, ((MainActivity) mContext).openWeb);
                    // loadData(5) starts the picture commercial; when no banner matches, the view
                    // is left unfilled but keeps its height.
                    pictureCommercial.loadData(5);
                    break;
                }
            }
        } else {
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = 0;
        }
    }

    /**
     * Binds commercial item.
     *
     * @param holder   holder
     * @param position position
     */
    private void bindCommercialItem(Holder holder, int position) {
        // Fills the store row's image and makes a click open the store page.
        View v = holder.itemView;

        ImageView iV = v.findViewById(R.id.commercial);
        Glide.with(mContext)
                .load("")
                .crossFade()
                .into(iV);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Sending user to the store web page
                AllLinks allLinks = MyApplication.getInstance().get("allLinks");
                if (allLinks != null) {
                    openWeb(allLinks.getStoreURL(), mContext);
                }
            }
        });
    }

    /**
     * Same binding as bindGridItemBig for a regular grid row, plus the fixed "Youtube" label.
     */
    private void bindGridItem(Holder holder, int position) {
        final View v = holder.itemView;
        final ChildItem item = (ChildItem) mItemList.get(position);

        ImageView ivPicture = v.findViewById(R.id.ivBackgroundPicture);
        TextView tvTitle = v.findViewById(R.id.tvTitleHomeScreen);
        TextView tvMonth = v.findViewById(R.id.tvNameOfMonth);

        tvTitle.setText(item.getHsnObject().getNewsTitle());
        tvMonth.setText(item.getHsnObject().getNewsDateFormat());

        TextView newsType = v.findViewById(R.id.news_type_text);
        newsType.setText("Youtube");

        if (item.getHsnObject().getNewsPictures() != null) {
            if (item.getHsnObject().getNewsPictures().size() > 0) {

                // As in the large item, the change time serves as both the query value and the
                // Glide signature, so a changed picture is fetched anew.
                int best = ImagesUtil.bestImageIndex(item.getHsnObject().getNewsPictures());
                String URL = item.getHsnObject().getNewsPictures().get(best).getPicURL() + "?pic=" + item.getHsnObject().getNewsPictures().get(best).getPicChangeTime();

                Log.d("", "");
                Glide.with(mContext)
                        .load(URL)
                        .placeholder(R.drawable.home_placeholder)
                        .signature(new StringSignature(item.getHsnObject().getNewsPictures().get(best).getPicChangeTime()))
                        .crossFade()
                        .into(ivPicture);
            }
        } else {
            Glide.with(mContext)
                    .load(R.drawable.home_placeholder)
                    .into(ivPicture);
        }

        tvTitle.setText(item.getHsnObject().getNewsTitle());

        // Click opens the news details ("1") or the YouTube video ("3")
        switch (item.getHsnObject().getNewsType()) {
            case "1": {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeScreenDetailsFragment homeScreenDetailsFragment = new HomeScreenDetailsFragment();
                        Bundle args = new Bundle();
                        args.putSerializable("newsKey", item.getHsnObject());
                        homeScreenDetailsFragment.setArguments(args);
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
                        ft.replace(R.id.fragment_main, homeScreenDetailsFragment).
                                addToBackStack(null)
                                .commit();
                    }
                });
                break;
            }
            case "3": {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same id extraction as the large item.
                        final String videoId = StringUtils.youtubeId(item.getHsnObject().getNewsYoutubeURL());
                        ArrayList<Banner> bannerArrayList = MyApplication.getInstance().get(SingletoneMapKeys.banner);
                        if (bannerArrayList.size() <= 0) {
                            runYoutubeScreen(videoId);
                        } else if (bannerArrayList.size() > 0) {
                            if (preRollVideo != null) {
                                // Same pre-roll rule as the large item. With a count of 4,
                                // positions 0, 4 and 8 go through the pre-roll commercial; a
                                // count of 0 means no pre-roll.
                                if (!bannerArrayList.get(0).getPreRollBetwenCount().equals("0") && position % Integer.parseInt(bannerArrayList.get(0).getPreRollBetwenCount()) == 0) {
                                    Commercial youtubePreRollCommercial = new Commercial(mContext, preRollVideo, ((MainActivity) mContext).mainActivity, gcmKey, videoId);
                                    youtubePreRollCommercial.loadData(5);
                                    setAddClickdFlag(true);
                                    youtubeCounter++;
                                } else {
                                    runYoutubeScreen(videoId);
                                }
                            } else {
                                runYoutubeScreen(videoId);
                            }
                        } else {
                            runYoutubeScreen(videoId);
                        }
                    }
                });
            }
        }
    }

    /**
     * Launches youtube video screen.
     * @param videoId video id
     */
    public void runYoutubeScreen(String videoId) {
        // The video id travels in the KEY_VIDEO_ID extra, and the activity is started from the
        // adapter's context.
        Intent youtubeIntent = new Intent(mContext, YouTubeActivity.class);
        youtubeIntent.putExtra("KEY_VIDEO_ID", videoId);
        mContext.startActivity(youtubeIntent);
    }

    /**
     * Binds header items.
     *
     * @param holder   holder
     * @param position position
     */
    private void bindHeaderItem(Holder holder, int position) {
        // The header title is set even though the view is hidden, so making it visible later shows
        // the right text.
        View v = holder.itemView;
        final HeaderItem item = (HeaderItem) mItemList.get(position);

        final TextView tvHeader = v.findViewById(R.id.tvNewsheader);

        // Hide the header TextView
        tvHeader.setVisibility(View.GONE);

        // Set title header
        tvHeader.setText(item.getHeaderText());
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Appends one row and rebinds the whole list.
     */
    public void addItem(Item item) {
        mItemList.add((item));
        notifyDataSetChanged();
    }

    /**
     * Empties the list and rebinds, leaving the banner state untouched.
     */
    public void clearItem() {
        mItemList.clear();
        notifyDataSetChanged();
    }

    /**
     * Populates RecyclerView with data
     *
     * @param homeScreenArrayList reference for object containing all news data
     */
    public void refresh(ArrayList<HomeScreenNews> homeScreenArrayList) {
        // Rebuilds every row from scratch; an empty input list leaves the adapter empty.
        mItemList.clear();

        if (homeScreenArrayList.size() > 0) {
            for (int i = 0; i < homeScreenArrayList.size(); i++) {
                HomeScreenNews item = homeScreenArrayList.get(i);

                // Look for type of news, and populate adapter with appropriate type of news.
                if (item.getRecyclerType().equals(String.valueOf(Item.PICTURE_BANNER))) {
                    mItemList.add(new PictureBanner());
                } else if (item.getRecyclerType().equals(String.valueOf(Item.VIDEO_BANNER))) {
                    mItemList.add(new VideoBanner());
                } else if (item.getRecyclerType().equals(String.valueOf(Item.TYPE_AD_MOB_VIDEO_BANNER))) {
                    mItemList.add(new AdMobVideoBanner());
                } else if (item.getRecyclerType().equals(String.valueOf(Item.TYPE_AD_MOB_LARGE_BANNER))) {
                    mItemList.add(new AdMobLargeBanner());
                } else if (item.getRecyclerType().equals(String.valueOf(Item.TYPE_STREAM_BANNER))) {
                    mItemList.add(new StreamBanner());
                } else if (item.getRecyclerType().equals("1") && i == 0) {
                    mItemList.add(new ChildItemBig(item));
                } else {
                    mItemList.add(new ChildItem(item));
                }

            }
        }
        // The pre-roll banner is found again from the current banner list, so a banner removed
        // since the last scan is not kept.
        preRollVideo = null;
        addPreRollVideo();
        // Marks the shared video commercial visible before the full rebind; this has no effect
        // while no commercial exists.
        setAddClickdFlag(true);
        notifyDataSetChanged();
    }

    /**
     * Opens web page in a web view.
     *
     * @param webURL  web page url to be opened
     * @param context context
     */
    public void openWeb(String webURL, Context context) {
        // From Android N onward, links open in a Custom Tab with the app's red toolbar and slide
        // animations, and MainActivity is told a tab was opened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //  Use custom tabs.
            ((MainActivity) mContext).openedWebTab = true;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(webURL));
        } else {
            // Use internal web view
            bundle = new Bundle();
            fragment = new WebSocialFragment();
            bundle.putString("link", webURL);
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
            // The drawer is closed 100 ms after the transaction is committed, on the looper of the
            // calling thread, which therefore needs one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) mContext).closeDrawer(null, null);
                }
            }, 100);
        }
    }
}
