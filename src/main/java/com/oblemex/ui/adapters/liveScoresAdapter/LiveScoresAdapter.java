package com.oblemex.ui.adapters.liveScoresAdapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oblemex.R;
import com.oblemex.models.parsers.ParseLiveScores;
import com.oblemex.models.pojo.AllLinks;
import com.oblemex.models.pojo.Games;
import com.oblemex.models.pojo.Tournament;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.adapters.Holder;
import com.oblemex.ui.adapters.LivescoreItemHolder;
import com.oblemex.ui.fragments.livescores.LiveScoresDetailsFragment;
import com.oblemex.ui.fragments.livescores.LiveScoresFragment;
import com.oblemex.util.NetworkConnectionUtil;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * League list of the live scores screen: category headers, tournament rows and the page "50"
 * banner and AdMob rows. A tournament tap loads that tournament's live feed into "historyGames"
 * and opens its live scores.
 */
public class LiveScoresAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Item> mItemList = new ArrayList<>();
    private final Context mContext;
    private final FragmentManager fragmentManager;
    private final LiveScoresFragment fragment;
    private final RecyclerView mRecyclerView;
    private final boolean animateRecyclerView;
    private int lastPositionAnimation = -1;
    private Commercial commercial = null;
    private String gcmKey = "";

    public LiveScoresAdapter(Context context, GridLayoutManager layoutManager, FragmentManager fragmentManager,
                             LiveScoresFragment fragment, RecyclerView recyclerView, boolean animateRecyclerView) {
        this.mContext = context;
        this.fragmentManager = fragmentManager;
        this.fragment = fragment;
        this.mRecyclerView = recyclerView;
        this.animateRecyclerView = animateRecyclerView;
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        if (allLinks != null) {
            gcmKey = allLinks.getGcmApiKey();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case Item.TYPE_HEADER:
                return new LivescoreItemHolder(inflater.inflate(R.layout.ls_details_header, parent, false), 0);
            case Item.TYPE_ITEM:
                return new LivescoreItemHolder(inflater.inflate(R.layout.livescores_league_row, parent, false), 1);
            case Item.PICTURE_BANNER:
                return new Holder(inflater.inflate(R.layout.banner_view, parent, false));
            case Item.VIDEO_BANNER:
                return new Holder(inflater.inflate(R.layout.banner_video_view, parent, false));
            case Item.TYPE_STREAM_BANNER:
                return new Holder(inflater.inflate(R.layout.banner_stream, parent, false));
            default:
                // Both AdMob rows get an empty holder the ad view is put into once loaded.
                return new Holder(inflater.inflate(R.layout.ad_mob_holder, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case Item.TYPE_HEADER:
                ((LivescoreItemHolder) holder).headerText.setText(((HeaderItemLS) mItemList.get(position)).getHeaderText());
                break;
            case Item.TYPE_ITEM:
                bindTournament((LivescoreItemHolder) holder, position);
                break;
            case Item.PICTURE_BANNER:
                bindPictureBanner(holder, position);
                break;
            case Item.VIDEO_BANNER:
                bindVideoBanner(holder, position);
                break;
            case Item.TYPE_STREAM_BANNER:
                bindStreamBanner(holder);
                break;
            case Item.TYPE_AD_MOB_LARGE_BANNER:
                bindAdMobLarge(holder, ((AdMobLargeBanner) mItemList.get(position)).getAdUnitId());
                break;
            case Item.TYPE_AD_MOB_VIDEO_BANNER:
                bindAdMobVideo(holder);
                break;
        }
        if (animateRecyclerView) {
            setAnimation(holder.itemView, position);
        }
    }

    private void bindTournament(final LivescoreItemHolder holder, final int position) {
        final Tournament tournament = ((ChildItemLS) mItemList.get(position)).getTournament();
        holder.tournamentName.setText(tournament.getTournamentName());
        holder.animation.setVisibility(View.GONE);
        holder.arrowRight.setVisibility(View.VISIBLE);
        Glide.with(mContext)
                .load("https://cdn.example/esports/gfx/app_icons/tournaments_unique/" + tournament.getTournamentID() + ".png")
                .placeholder(R.drawable.placeholder_clubs)
                .into(holder.tournamentImageIcon);

        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().set("livescoreOrRankingsFirstScreen", position);
                new LoadTournament(holder, tournament).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, tournament.getLink());
            }
        });
    }

    /**
     * Downloads the tournament's gzip feed and parses it into "historyGames" while the row shows its
     * spinner, then opens the tournament. A failed load still opens it, with no games: that screen
     * reloads the feed every 20 s and reports a missing connection itself.
     */
    private class LoadTournament extends AsyncTask<String, Void, Void> {

        private final LivescoreItemHolder holder;
        private final Tournament tournament;

        LoadTournament(LivescoreItemHolder holder, Tournament tournament) {
            this.holder = holder;
            this.tournament = tournament;
        }

        @Override
        protected void onPreExecute() {
            holder.row.setClickable(false);
            holder.arrowRight.setVisibility(View.INVISIBLE);
            holder.animation.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(params[0]).openConnection();
                conn.setReadTimeout(10000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("http.agent", "Unknown");
                conn.setDoInput(true);
                conn.connect();
                StringBuffer buffer = new StringBuffer();
                InputStream is = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(is)));
                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                reader.close();
                new ParseLiveScores().ParseScores(buffer);
            } catch (Exception e) {
                // No games rather than those of the tournament opened before.
                MyApplication.getInstance().set("historyGames", new ArrayList<Games>());
                Log.d("LiveScoresAdapter", "tournament feed not loaded", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            holder.animation.setVisibility(View.GONE);
            holder.arrowRight.setVisibility(View.VISIBLE);
            holder.row.setClickable(true);
            if (!fragment.isAdded()) {
                return;
            }
            LiveScoresDetailsFragment detailsFragment = new LiveScoresDetailsFragment();
            Bundle args = new Bundle();
            args.putString("link", tournament.getLink());
            args.putString("league_name", tournament.getTournamentName());
            detailsFragment.setArguments(args);
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.fragment_main, detailsFragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    private void bindPictureBanner(RecyclerView.ViewHolder holder, int position) {
        com.commericalmeritum.bannners.PictureBanner bannerPicture =
                holder.itemView.findViewById(R.id.banner_picture);
        Banner banner = ((PictureBanner) mItemList.get(position)).getBanner();
        new Commercial(mContext, banner, bannerPicture, ((MainActivity) mContext).openWeb).loadData(5);
    }

    /**
     * One video commercial per adapter. Later binds only refresh it, once per flagged click.
     */
    private void bindVideoBanner(RecyclerView.ViewHolder holder, int position) {
        if (commercial != null) {
            if (getAddClickedFlag()) {
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        } else {
            com.commericalmeritum.bannners.VideoBanner videoBanner = holder.itemView.findViewById(R.id.video_banner);
            Banner banner = ((VideoBanner) mItemList.get(position)).getBanner();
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
     * Uses the first page "50" stream banner; an empty banner list collapses the row.
     */
    private void bindStreamBanner(RecyclerView.ViewHolder holder) {
        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        YouTubeThumbnailView youtubeThumbnail = holder.itemView.findViewById(R.id.stream_youtube);
        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getAppPageIndex().equals("50") && banners.get(i).getBannerType().equals("5")) {
                    new Commercial(mContext, banners.get(i), youtubeThumbnail, gcmKey);
                    break;
                }
            }
        } else {
            holder.itemView.getLayoutParams().height = 0;
        }
    }

    private void bindAdMobLarge(RecyclerView.ViewHolder holder, String adUnitId) {
        final RelativeLayout adViewHolder = holder.itemView.findViewById(R.id.ad_view_holder);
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

    private void bindAdMobVideo(RecyclerView.ViewHolder holder) {
        final RelativeLayout adViewHolder = holder.itemView.findViewById(R.id.ad_view_holder);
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
     * Rows slide in once, the first time they come into view.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPositionAnimation) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPositionAnimation = position;
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * The video commercial's clicked state, false while there is none.
     */
    public boolean getAddClickedFlag() {
        return commercial != null && commercial.isAddClicked();
    }

    public void setAddClickdFlag(boolean flag) {
        if (commercial != null) {
            commercial.setAddVisible(flag);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position).getTypeItem();
    }

    /**
     * Type code of the row at position.
     */
    public int getItem(int position) {
        return mItemList.get(position).getTypeItem();
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }
}
