/*
 * Rows are appended one at a time through addItem. Each row's type code chooses the layout in
 * onCreateViewHolder and the cast in onBindViewHolder, so an item's class and its type code must
 * agree. One BannerRows instance binds the banner and AdMob rows and holds the video commercial's
 * clicked state, which the fragment reads and sets through this adapter. Tapping a tournament row
 * runs LoadTournament on a pool thread: it disables the row and shows its spinner, fetches and
 * parses the feed, then restores the row and pushes the details fragment onto the back stack. Rows
 * slide in on first display when animation is enabled.
 */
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

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oblemex.R;
import com.oblemex.models.parsers.ParseLiveScores;
import com.oblemex.models.pojo.Games;
import com.oblemex.models.pojo.Tournament;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.network.asynctasks.LoadDataLive;
import com.oblemex.ui.adapters.BannerRows;
import com.oblemex.ui.adapters.Holder;
import com.oblemex.ui.adapters.LivescoreItemHolder;
import com.oblemex.ui.fragments.livescores.LiveScoresDetailsFragment;
import com.oblemex.ui.fragments.livescores.LiveScoresFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * League list of the live scores screen: category headers, tournament rows and the page "50"
 * banner and AdMob rows. A tournament tap loads that tournament's live feed into "historyGames"
 * and opens its live scores.
 */
public class LiveScoresAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order; the positions the RecyclerView passes in index straight into this
     * list.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private final Context mContext;
    private final FragmentManager fragmentManager;
    private final LiveScoresFragment fragment;
    private final RecyclerView mRecyclerView;
    private final boolean animateRecyclerView;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate. Example: binding
     * 0, 1 and 2 animates each, and scrolling back to rebind 1 does nothing, since 1 is not above
     * 2.
     */
    private int lastPositionAnimation = -1;
    private final BannerRows bannerRows;

    public LiveScoresAdapter(Context context, GridLayoutManager layoutManager, FragmentManager fragmentManager,
                             LiveScoresFragment fragment, RecyclerView recyclerView, boolean animateRecyclerView) {
        this.mContext = context;
        this.fragmentManager = fragmentManager;
        this.fragment = fragment;
        this.mRecyclerView = recyclerView;
        this.animateRecyclerView = animateRecyclerView;
        // Built for page "50", it binds every banner and AdMob row of this list and owns the
        // commercial's clicked flag.
        this.bannerRows = new BannerRows(context, recyclerView, "50");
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
        // Dispatches on the same type code as onCreateViewHolder, so each cast below matches the
        // holder and item built for that type; a type with no case binds nothing but can still
        // animate.
        switch (getItemViewType(position)) {
            case Item.TYPE_HEADER:
                ((LivescoreItemHolder) holder).headerText.setText(((HeaderItemLS) mItemList.get(position)).getHeaderText());
                break;
            case Item.TYPE_ITEM:
                bindTournament((LivescoreItemHolder) holder, position);
                break;
            case Item.PICTURE_BANNER:
                bannerRows.bindPicture(holder.itemView, ((PictureBanner) mItemList.get(position)).getBanner());
                break;
            case Item.VIDEO_BANNER:
                bannerRows.bindVideo(holder.itemView, ((VideoBanner) mItemList.get(position)).getBanner());
                break;
            case Item.TYPE_STREAM_BANNER:
                bannerRows.bindStream(holder.itemView);
                break;
            case Item.TYPE_AD_MOB_LARGE_BANNER:
                bannerRows.bindAdMobLarge(holder.itemView, ((AdMobLargeBanner) mItemList.get(position)).getAdUnitId());
                break;
            case Item.TYPE_AD_MOB_VIDEO_BANNER:
                bannerRows.bindAdMobVideo(holder.itemView);
                break;
        }
        // Runs after binding for every row type, so headers and banners slide in too.
        if (animateRecyclerView) {
            setAnimation(holder.itemView, position);
        }
    }

    private void bindTournament(final LivescoreItemHolder holder, final int position) {
        final Tournament tournament = ((ChildItemLS) mItemList.get(position)).getTournament();
        holder.tournamentName.setText(tournament.getTournamentName());
        // Holders are reused, so the spinner and arrow are reset here in case this holder last
        // showed a row that was loading.
        holder.animation.setVisibility(View.GONE);
        holder.arrowRight.setVisibility(View.VISIBLE);
        // The icon address is built from the tournament ID, and the placeholder shows until Glide
        // has the image.
        Glide.with(mContext)
                .load("https://cdn.example/esports/gfx/app_icons/tournaments_unique/" + tournament.getTournamentID() + ".png")
                .placeholder(R.drawable.placeholder_clubs)
                .into(holder.tournamentImageIcon);

        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the tapped row's position under the same key the standings list writes.
                MyApplication.getInstance().set("livescoreOrRankingsFirstScreen", position);
                // The pool executor starts the load at once instead of queuing it behind other
                // AsyncTasks on the default serial executor; the tournament link arrives as
                // params[0].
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
            // The row stays unclickable until onPostExecute, so repeated taps cannot start a
            // second load for the same row.
            holder.row.setClickable(false);
            holder.arrowRight.setVisibility(View.INVISIBLE);
            holder.animation.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // Any exception from the download or the parse lands in the catch, so the task
                // returns normally and onPostExecute runs either way.
                new ParseLiveScores().ParseScores(LoadDataLive.download(params[0]));
            } catch (Exception e) {
                // No games rather than those of the tournament opened before.
                MyApplication.getInstance().set("historyGames", new ArrayList<Games>());
                Log.d("LiveScoresAdapter", "tournament feed not loaded", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The row is restored before the fragment check, so the holder is never left disabled
            // with its spinner running.
            holder.animation.setVisibility(View.GONE);
            holder.arrowRight.setVisibility(View.VISIBLE);
            holder.row.setClickable(true);
            // Stops once the list fragment is no longer added, so no details screen is committed
            // from a screen the user has left.
            if (!fragment.isAdded()) {
                return;
            }
            // The details screen gets the feed link and the league name as arguments.
            LiveScoresDetailsFragment detailsFragment = new LiveScoresDetailsFragment();
            Bundle args = new Bundle();
            args.putString("link", tournament.getLink());
            args.putString("league_name", tournament.getTournamentName());
            detailsFragment.setArguments(args);
            // Replacing fragment_main and adding the transaction to the back stack lets Back
            // return to this list.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.fragment_main, detailsFragment)
                    .addToBackStack(null)
                    .commit();
        }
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
        // Stops a slide-in still running on a detached view, so the recycled view does not carry
        // it into its next position.
        holder.itemView.clearAnimation();
    }

    /**
     * The video commercial's clicked state, false while there is none.
     */
    public boolean getAddClickedFlag() {
        return bannerRows.isAddClicked();
    }

    /**
     * Forwards to BannerRows, which owns the flag.
     */
    public void setAddClickdFlag(boolean flag) {
        bannerRows.setAddClicked(flag);
    }

    @Override
    public int getItemViewType(int position) {
        // The code comes from the item itself, so a new item class needs matching cases in
        // onCreateViewHolder and onBindViewHolder.
        return mItemList.get(position).getTypeItem();
    }

    /**
     * Type code of the row at position.
     */
    public int getItem(int position) {
        // Same value as getItemViewType, for callers outside the adapter.
        return mItemList.get(position).getTypeItem();
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public void addItem(Item item) {
        // Each append refreshes the whole list rather than only the inserted position.
        mItemList.add(item);
        notifyDataSetChanged();
    }
}
