/*
 * Turns a list of HomeScreenNews entries into the home screen's latest-news list, mixing news rows
 * with several kinds of banner and ad rows. getItemViewType picks a row kind from the item's
 * flags, onCreateViewHolder inflates the matching layout into a HomeLatestNewsViewHolder, and the
 * payload overload of onBindViewHolder sends each row to one bind method per kind. Banner rows
 * look up their Banner in bannerSparseArray by the item's banner position and bind nothing when no
 * entry is found. News rows load their thumbnail at a square size that the constructor derives
 * from the given width.
 */
package com.oblemex.ui.fragments.home_tabbed.latestnews;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.signature.StringSignature;
import com.oblemex.R;
import com.oblemex.models.pojo.AllLinks;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.adapters.base.BaseListAdapter;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.pojo.Banner;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import java.util.List;

public class HomeLatestNewsRVAdapter extends BaseListAdapter<HomeScreenNews, HomeLatestNewsViewHolder> {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and in the
     * binding switch; the values only need to be distinct.
     */
    private final static int NEWS_ITEM = 1;
    private static final int PICTURE_BANNER = 3;
    private static final int VIDEO_BANNER = 4;
    private static final int TYPE_STREAM_BANNER = 5;
    private static final int TYPE_GOOGLE_AD = 6;
    private static final int TYPE_GOOGLE_VID = 7;

    /**
     * Banner data keyed by each item's banner position; a banner row whose key has no entry here
     * is left unfilled.
     */
    private SparseArray<Banner> bannerSparseArray;
    /**
     * Label text for news types, keyed 1, 2 and 3; a missing key leaves that type's label empty.
     */
    private SparseArray<String> newsTypeSparseArray;

    /**
     * Video and picture banners cast this to MainActivity, so those rows need the adapter built
     * with that activity as context.
     */
    private Context context;
    private RecyclerView rv;

    /**
     * Square thumbnail size in pixels, handed to Glide's override in bindNewsItem.
     */
    private int picWidth;
    private int picHeight;

    public HomeLatestNewsRVAdapter(DiffUtil.ItemCallback<HomeScreenNews> diffUtil, Context context,
                                   SparseArray<Banner> bannerSparseArray,
                                   RecyclerView homeScreenRV,
                                   SparseArray<String> newsTypeSparseArray,
                                   int width, Context oc) {
        super(diffUtil);
        this.context = context;
        this.bannerSparseArray = bannerSparseArray;
        this.rv = homeScreenRV;
        this.newsTypeSparseArray = newsTypeSparseArray;

        // Wider screens divide by more: a width of 720 gives 240, 1080 gives 270 and 1440 gives
        // 288.
        if (width <= 800) {
            picHeight = picWidth = width / 3;
        } else if (width <= 1080) {
            picHeight = picWidth = width / 4;
        } else {
            picHeight = picWidth = width / 5;
        }
    }

    /**
     * Left empty; rows are filled in the overload that takes payloads.
     */
    @Override
    public void onBindViewHolder(HomeLatestNewsViewHolder holder, int position) {
    }

    @Override
    public HomeLatestNewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutResId;
        switch (viewType) {
            // Any type not listed, NEWS_ITEM included, gets the news row layout; both Google ad
            // types share one container layout that receives an ad view at bind time.
            default:
                layoutResId = R.layout.list_item_home;
                break;
            case VIDEO_BANNER:
                layoutResId = R.layout.banner_video_view;
                break;
            case PICTURE_BANNER:
                layoutResId = R.layout.banner_view;
                break;
            case TYPE_GOOGLE_AD:
            case TYPE_GOOGLE_VID:
                layoutResId = R.layout.ad_mob_holder;
                break;
            case TYPE_STREAM_BANNER:
                layoutResId = R.layout.banner_stream;
                break;

        }
        // Every layout goes through the same holder class; its binding class looks each view up
        // optionally, so ids absent from a layout leave their fields null.
        return new HomeLatestNewsViewHolder(parent, layoutResId);
    }

    @Override
    public void onBindViewHolder(HomeLatestNewsViewHolder holder, int position, List<Object> payloads) {
        // The base-class binding runs first, then the row is filled by kind; a type code not
        // listed gets no further binding.
        super.onBindViewHolder(holder, position, payloads);
        switch (getItemViewType(position)) {
            case NEWS_ITEM:
                bindNewsItem(holder, position);
                break;
            case VIDEO_BANNER:
                bindVideoBanner(holder, position);
                break;
            case PICTURE_BANNER:
                bindPictureBanner(holder, position);
                break;
            case TYPE_GOOGLE_AD:
                bindAdMobBanner(holder, position);
                break;
            case TYPE_GOOGLE_VID:
                bindAdMobVideoBanner(holder, position);
                break;
            case TYPE_STREAM_BANNER:
                bindStreamBanner(holder, position);
                break;
        }
    }

    private void bindStreamBanner(HomeLatestNewsViewHolder holder, int position) {
        // Reads the shared link settings stored under "allLinks"; when none are stored, the key
        // passed on stays empty.
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        String key = "";
        if (allLinks != null) {
            key = allLinks.getGcmApiKey();
        }
        if (bannerSparseArray.get(getItem(position).getBannerPosition()) != null) {
            // The Commercial instance is not kept; its constructor receives the stream thumbnail
            // view and the key.
            new Commercial(context, bannerSparseArray.get(getItem(position).getBannerPosition()), holder.youTubeThumbnailView, key);
        }
    }

    private void bindAdMobVideoBanner(HomeLatestNewsViewHolder holder, int position) {
        if (bannerSparseArray.get(getItem(position).getBannerPosition()) != null) {

            final RelativeLayout adViewHolderVideo = holder.adViewHolder;
            // A fresh ad view is made on every bind and joins the container only once it loads, so
            // a recycled row shows its previous ad until then.
            final NativeExpressAdView adViewVideo = new NativeExpressAdView(context);
            adViewVideo.setAdSize(AdSize.LARGE_BANNER);
            adViewVideo.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            AdRequest request = new AdRequest.Builder().build();
            // Video ads start muted.
            final VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            adViewVideo.setVideoOptions(videoOptions);

            final VideoController mVideoController = adViewVideo.getVideoController();
            // The lifecycle callback only logs when playback ends.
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
                    // A recycled holder may still contain an earlier ad view; clearing first keeps
                    // exactly one ad in the container, and the earlier one is destroyed.
                    View earlier = adViewHolderVideo.getChildAt(0);
                    if (earlier != null && earlier != adViewVideo) ((NativeExpressAdView) earlier).destroy();
                    adViewHolderVideo.removeAllViews();
                    adViewHolderVideo.addView(adViewVideo);
                    // Only logs whether the loaded ad carries a video asset.
                    if (mVideoController.hasVideoContent()) {
                        Log.d("mobile_ADS", "Received an ad that contains a video asset.");
                    } else {
                        Log.d("mobile_ADS", "Received an ad that does not contain a video asset.");
                    }
                }
            });
            // Loading starts after the listener is attached, so the onAdLoaded callback is in
            // place before any result arrives.
            adViewVideo.loadAd(request);
        }
    }

    private void bindVideoBanner(HomeLatestNewsViewHolder holder, int position) {
        if (bannerSparseArray.get(getItem(position).getBannerPosition()) != null) {
            // The context is cast to MainActivity to pass its openWeb and mainActivity fields
            // along with the RecyclerView; the trailing 0 and the argument to loadData go to
            // Commercial unchanged.
            Commercial c = new Commercial(context, bannerSparseArray.get(getItem(position).getBannerPosition()), holder.videoBanner,
                    ((MainActivity) context).openWeb, rv, ((MainActivity) context).mainActivity,
                    0);
            c.loadData(1);
        }
    }

    private void bindPictureBanner(HomeLatestNewsViewHolder holder, int position) {
        if (bannerSparseArray.get(getItem(position).getBannerPosition()) != null) {
            // Picture banners get only the target view and openWeb; the argument to loadData goes
            // to Commercial unchanged.
            Commercial c = new Commercial(context, bannerSparseArray.get(getItem(position).getBannerPosition()), holder.pictureBanner,
                    ((MainActivity) context).openWeb);
            c.loadData(5);
        }
    }

    private void bindAdMobBanner(HomeLatestNewsViewHolder holder, int position) {
        if (bannerSparseArray.get(getItem(position).getBannerPosition()) != null) {
            final RelativeLayout adViewHolder = holder.adViewHolder;
            final AdView adView = new AdView(context);
            adView.setAdSize(AdSize.LARGE_BANNER);
            // The ad unit comes from the banner's getGoogleAdMob value; when the view then reports
            // no unit, a fixed unit is used instead.
            adView.setAdUnitId(bannerSparseArray.get(getItem(position).getBannerPosition()).getGoogleAdMob());
            if (adView.getAdUnitId() == null) {
                adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
            }
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Same swap as the video ad: an earlier ad view in the recycled container is
                    // destroyed and replaced, and the container is then made visible.
                    View earlier = adViewHolder.getChildAt(0);
                    if (earlier != null && earlier != adView) ((AdView) earlier).destroy();
                    adViewHolder.removeAllViews();
                    adViewHolder.addView(adView);
                    adViewHolder.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void bindNewsItem(HomeLatestNewsViewHolder holder, int position) {
        HomeScreenNews news = getItem(position);
        // The signature built from getPicChangeTime makes Glide treat a changed picture time as a
        // new cache entry even when the URL is unchanged; override scales the image to picWidth by
        // picHeight.
        Glide.with(holder.itemView.getContext())
                .load(news.getImageURL())
                .placeholder(R.drawable.home_placeholder)
                .signature(new StringSignature(news.getPicChangeTime()))
                .override(picWidth, picHeight)
                .priority(Priority.IMMEDIATE)
                .into(holder.ivNews);
        holder.tvNewsTitle.setText(news.getNewsTitle());
        holder.date.setText(news.getNewsDateFormatted());

        // These defaults hold for any type other than "1", "2" or "3": no label, no type icon and
        // no play icon.
        boolean showPlayIcon = false;
        int newsTypeImageId = 0;
        String newsTypeText = "";
        // "1" = news post, "2" = Facebook post, "3" = YouTube post
        switch (news.getNewsType()) {
            case "1":
                if (newsTypeSparseArray.get(1) != null) {
                    newsTypeText = newsTypeSparseArray.get(1);
                }
                newsTypeImageId = R.drawable.news_x1;
                holder.tvNewsType.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                break;
            case "2":
                if (newsTypeSparseArray.get(2) != null) {
                    newsTypeText = newsTypeSparseArray.get(2);
                }
                newsTypeImageId = R.drawable.fb_x1;
                holder.tvNewsType.setTextColor(ContextCompat.getColor(context, R.color.facebook_def_color));
                break;
            case "3":
                if (newsTypeSparseArray.get(3) != null) {
                    newsTypeText = newsTypeSparseArray.get(3);
                }
                newsTypeImageId = R.drawable.yt_x1;
                holder.tvNewsType.setTextColor(ContextCompat.getColor(context, R.color.red_color));
                // Only YouTube-type items get the play overlay.
                showPlayIcon = true;
                break;
        }
        if (showPlayIcon) {
            Glide.with(holder.itemView.getContext())
                    .load(R.drawable.video_play)
                    .into(holder.ivVideoPlayIcon);
        } else {
            // Resource 0 clears the icon, so a recycled row does not keep a play icon from an
            // earlier video item.
            holder.ivVideoPlayIcon.setImageResource(0);
        }
        holder.tvNewsType.setText(newsTypeText);
        // Clearing explicitly stops a recycled row from showing the previous item's type icon.
        if (newsTypeImageId == 0) {
            holder.ivNewsType.setImageDrawable(null);
        } else {
            Glide.with(holder.itemView.getContext())
                    .load(newsTypeImageId)
                    .priority(Priority.HIGH)
                    .into(holder.ivNewsType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        HomeScreenNews it = getItem(position);
        // Flags are tested in a fixed order and the first match wins: picture, video, stream,
        // classic Google ad, Google video ad, otherwise a news row.
        return it.isPictureBanner() ?
                PICTURE_BANNER :
                it.isVideoBanner() ?
                        VIDEO_BANNER :
                        it.isStreamBanner() ? TYPE_STREAM_BANNER : it.isGoogleAdClassic() ? TYPE_GOOGLE_AD :
                                it.isGoogleVideoAd() ? TYPE_GOOGLE_VID :
                                        NEWS_ITEM;
    }

    /**
     * Replaces the map used by later binds; this call does not redraw rows that are already bound.
     */
    public void setBannerSparseArray(SparseArray<Banner> bannerSparseArray) {
        this.bannerSparseArray = bannerSparseArray;
    }
}
