/*
 * Fills the commercial and AdMob rows of one app page's list. Each bind method fills one recycled
 * row. The context must be a MainActivity, because picture and video commercials take its openWeb
 * handler and the activity itself. Only one video Commercial lives per instance; binds after the
 * first refresh it only when its click flag is set. The stream row uses the "allLinks" key read
 * once in the constructor.
 */
package com.oblemex.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.R;
import com.oblemex.models.pojo.AllLinks;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.util.NetworkConnectionUtil;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.bannners.VideoBanner;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.ArrayList;

/**
 * The banner and AdMob rows of a league list (live scores, standings) of one app page: one video
 * commercial per list, and the page's stream banner.
 */
public class BannerRows {

    /**
     * Cast to MainActivity by bindPicture and bindVideo.
     */
    private final Context mContext;
    private final RecyclerView mRecyclerView;
    private final String page;
    /**
     * The list's only video commercial; null before the first bindVideo and after a bind made
     * while offline.
     */
    private Commercial commercial = null;
    /**
     * Passed to stream commercials; stays "" when "allLinks" is not in the store.
     */
    private String gcmKey = "";

    public BannerRows(Context context, RecyclerView recyclerView, String page) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        this.page = page;
        AllLinks allLinks = MyApplication.getInstance().get("allLinks");
        if (allLinks != null) {
            gcmKey = allLinks.getGcmApiKey();
        }
    }

    /**
     * Each bind builds a new Commercial on the row's picture view.
     */
    public void bindPicture(View itemView, Banner banner) {
        PictureBanner bannerPicture = itemView.findViewById(R.id.banner_picture);
        new Commercial(mContext, banner, bannerPicture, ((MainActivity) mContext).openWeb).loadData(5);
    }

    /**
     * One video commercial per list. Later binds only refresh it, once per flagged click.
     */
    public void bindVideo(View itemView, Banner banner) {
        // For example, the first bind builds the commercial and loads it. A later bind with the
        // click flag set refreshes it from Util.stopPosition and clears the flag. A later bind
        // with the flag unset changes nothing.
        if (commercial != null) {
            if (isAddClicked()) {
                commercial.refresh(Util.stopPosition);
                setAddClicked(false);
            }
        } else {
            VideoBanner videoBanner = itemView.findViewById(R.id.video_banner);
            commercial = new Commercial(mContext, banner, videoBanner, ((MainActivity) mContext).openWeb,
                    mRecyclerView, ((MainActivity) mContext).mainActivity, 0);
            commercial.loadData(1);
        }
        // When offline, the commercial is dropped so the next bind builds a fresh one.
        if (!NetworkConnectionUtil.isNetworkConnected(mContext)) {
            commercial = null;
        }
    }

    /**
     * Uses the page's first stream banner; an empty banner list collapses the row.
     */
    public void bindStream(View itemView) {
        // Takes the first banner, in list order, whose page index matches this page and whose type
        // is "5". If banners exist but none match, the row keeps its height and nothing is loaded
        // into the thumbnail.
        ArrayList<Banner> banners = MyApplication.getInstance().get(SingletoneMapKeys.banner);
        YouTubeThumbnailView youtubeThumbnail = itemView.findViewById(R.id.stream_youtube);
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getAppPageIndex().equals(page) && banners.get(i).getBannerType().equals("5")) {
                    new Commercial(mContext, banners.get(i), youtubeThumbnail, gcmKey);
                    break;
                }
            }
        } else {
            itemView.getLayoutParams().height = 0;
        }
    }

    /**
     * A new LARGE_BANNER AdView is made on every bind. It replaces the holder's content only once
     * an ad has loaded, so a failed load leaves the holder as it was.
     */
    public void bindAdMobLarge(View itemView, String adUnitId) {
        final RelativeLayout adViewHolder = itemView.findViewById(R.id.ad_view_holder);
        final AdView adView = new AdView(mContext);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(adUnitId);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The loaded ad replaces whatever a recycled row showed.
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
            }
        });
    }

    /**
     * Same attach-on-load pattern as bindAdMobLarge, using a native express view whose video
     * starts muted.
     */
    public void bindAdMobVideo(View itemView) {
        final RelativeLayout adViewHolder = itemView.findViewById(R.id.ad_view_holder);
        final NativeExpressAdView adView = new NativeExpressAdView(mContext);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The video commercial's clicked state, false while there is none.
     */
    public boolean isAddClicked() {
        // Reports false while there is no video commercial.
        return commercial != null && commercial.isAddClicked();
    }

    /**
     * Passes the flag to the commercial's setAddVisible; this does nothing while there is no
     * commercial.
     */
    public void setAddClicked(boolean flag) {
        if (commercial != null) {
            commercial.setAddVisible(flag);
        }
    }
}
