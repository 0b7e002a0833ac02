/*
 * Rows are appended one at a time through addItem. Each row's type code chooses the layout in
 * onCreateViewHolder and the cast in onBindViewHolder, so an item's class and its type code must
 * agree. One BannerRows instance binds the banner and AdMob rows and holds the video commercial's
 * clicked state. A tournament tap records the row's position, then replaces the main container
 * with RankingsFragment carrying the tournament object itself; nothing is loaded before the screen
 * changes. Rows slide in on first display when animation is enabled.
 */
package com.oblemex.ui.adapters.standingsLeaguesAdapter;

import android.content.Context;
import android.os.Bundle;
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
import com.oblemex.models.pojo.Tournament;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.adapters.BannerRows;
import com.oblemex.ui.adapters.Holder;
import com.oblemex.ui.adapters.LivescoreItemHolder;
import com.oblemex.ui.fragments.rankings.LeaguesFragment;
import com.oblemex.ui.fragments.rankings.RankingsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * League list of the standings screen: category headers, tournament rows and the page "740"
 * banner and AdMob rows. A tournament tap opens that tournament's table.
 */
public class StandingsLeaguesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order; the positions the RecyclerView passes in index straight into this
     * list.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private final Context mContext;
    private final FragmentManager fragmentManager;
    private final RecyclerView mRecyclerView;
    private final boolean animateRecyclerView;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate. Example: after 0,
     * 1 and 2 have animated, rebinding 1 does nothing, since 1 is not above 2.
     */
    private int lastPositionAnimation = -1;
    private final BannerRows bannerRows;

    public StandingsLeaguesAdapter(Context context, GridLayoutManager layoutManager, FragmentManager fragmentManager,
                             LeaguesFragment fragment, RecyclerView recyclerView, boolean animateRecyclerView) {
        this.mContext = context;
        this.fragmentManager = fragmentManager;
        this.mRecyclerView = recyclerView;
        this.animateRecyclerView = animateRecyclerView;
        // Built for page "740", it binds every banner and AdMob row of this list and owns the
        // commercial's clicked flag.
        this.bannerRows = new BannerRows(context, recyclerView, "740");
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
                ((LivescoreItemHolder) holder).headerText.setText(((HeaderItemR) mItemList.get(position)).getHeaderText());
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
        final Tournament tournament = ((ChildItemR) mItemList.get(position)).getTournament();
        holder.tournamentName.setText(tournament.getTournamentName());
        // Forces the spinner hidden and the arrow shown; nothing in this list turns the spinner
        // on.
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
                // Same key the live scores list writes, so the last tap on either list is what is
                // stored.
                MyApplication.getInstance().set("livescoreOrRankingsFirstScreen", position);
                RankingsFragment rankingsFragment = new RankingsFragment();
                Bundle args = new Bundle();
                // putSerializable needs Tournament to be Serializable; RankingsFragment receives
                // the whole object under "Standings" instead of a link to fetch.
                args.putSerializable("Standings", tournament);
                rankingsFragment.setArguments(args);
                // Replacing fragment_main and adding the transaction to the back stack lets Back
                // return to this list.
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .replace(R.id.fragment_main, rankingsFragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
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

    public void setAddClickdFlag(boolean flag) {
        // Forwards to BannerRows, which owns the flag.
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
