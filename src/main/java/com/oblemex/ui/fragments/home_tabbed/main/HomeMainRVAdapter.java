/*
 * Drives an outer vertical list whose rows at positions 0, 1 and 2 each host a nested RecyclerView
 * for top news, latest news and videos. Items are strings: an empty string picks the header
 * layout, and any other string picks the container layout. Binding a row builds its child adapter,
 * layout manager and touch listener only when the holder does not already show that row's adapter,
 * carrying the old layout manager's scroll state into the new one. The update methods keep the
 * newest lists so a later rebuild uses them, and push them straight into a child adapter that
 * already exists. The state getters and setters let the owner save and restore each row's scroll
 * position.
 */
package com.oblemex.ui.fragments.home_tabbed.main;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.R;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.settings.Settings;
import com.oblemex.ui.adapters.base.BaseListAdapter;
import com.oblemex.ui.fragments.home_tabbed.latestnews.HomeLatestNewsRVAdapter;
import com.oblemex.ui.fragments.home_tabbed.rv_viewpager.CustomSimpleTouchRVListener;
import com.oblemex.ui.fragments.home_tabbed.topnews.HomeTopNewsRVAdapter;
import com.oblemex.ui.fragments.home_tabbed.videos.HomeVideosRVAdapter;
import com.commericalmeritum.pojo.Banner;

import java.util.List;

public class HomeMainRVAdapter extends BaseListAdapter<String, HomeMainViewHolder> {

    private static final int RV_HEADER = 0;
    private static final int RV_CONTAINER = 1;

    /**
     * Lists handed to each child adapter when its row is built; the update methods replace them so
     * a later rebuild shows current data.
     */
    private List<HomeScreenNews> topNews;
    private List<HomeScreenNews> latestNews;
    private List<HomeScreenNews> videoNews;

    /**
     * newsTypeSparseArray goes to all three child adapters, the banners only to the latest-news
     * adapter.
     */
    private SparseArray<Banner> bannerSparseArray;
    private SparseArray<String> newsTypeSparseArray;

    private Context context;
    private HomeTopNewsRVAdapter homeTopNewsRVAdapter;
    private HomeLatestNewsRVAdapter homeLatestNewsRVAdapter;
    private HomeVideosRVAdapter homeVideosRVAdapter;

    /**
     * Resolved once in the constructor and passed to the child adapters on every build, rather
     * than looked up per bind.
     */
    private int screenWidth;
    private int facebookColor;
    private int blackColor;

    private DiffUtil.ItemCallback<HomeScreenNews> topNewsCallBack;
    private DiffUtil.ItemCallback<HomeScreenNews> latestNewsCallBack;

    /**
     * Scroll state per row, filled from the old layout manager just before a rebuild or by the
     * setters, and restored into the next layout manager built for that row.
     */
    private Parcelable topNewsLMState;
    private Parcelable latestNewsLMState;
    private Parcelable videoNewsLMState;

    /**
     * Layout managers of the currently built nested lists; each stays null until its row is first
     * bound, which makes the matching state getter return null.
     */
    private LinearLayoutManager topNewsLinearLayout;
    private LinearLayoutManager latestNewsLinearLayout;
    private LinearLayoutManager videoNewsLinearLayout;

    /**
     * Touch listeners for rows 0, 1 and 2 in that order; at most one is held per row.
     */
    private CustomSimpleTouchRVListener listener1;
    private CustomSimpleTouchRVListener listener2;
    private CustomSimpleTouchRVListener listener3;

    public HomeMainRVAdapter(DiffUtil.ItemCallback<String> diffCallback, List<HomeScreenNews> topNews, List<HomeScreenNews> latestNews, List<HomeScreenNews> videoNews, Context context, SparseArray<Banner> bannerSparseArray, SparseArray<String> newsTypeSparseArray) {
        super(diffCallback);
        this.topNews = topNews;
        this.latestNews = latestNews;
        this.bannerSparseArray = bannerSparseArray;
        this.context = context;
        this.newsTypeSparseArray = newsTypeSparseArray;
        this.videoNews = videoNews;
        this.screenWidth = Settings.getScreenWidth(context);
        this.facebookColor = ContextCompat.getColor(context, R.color.facebook_def_color);
        this.blackColor = ContextCompat.getColor(context, R.color.main_black_color);

    }

    @Override
    public HomeMainViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Only RV_HEADER gets the header layout; every other view type, including an unexpected
        // one, gets the container layout.
        int layoutResId;
        if (viewType == RV_HEADER){
            layoutResId = R.layout.home_tabbed_header;
        }else{
            layoutResId = R.layout.home_rv_container;
        }
        return new HomeMainViewHolder(parent, layoutResId);
    }

    @Override
    public void onBindViewHolder(final HomeMainViewHolder holder, int position, List<Object> payloads) {
        // Binds that carry a payload do nothing at all, and so do positions above 2, so only full
        // binds of the first three rows touch the nested lists.
        if (payloads.isEmpty()){
            if (position == 0){
                // The child adapter, layout manager and listener are built on the first bind of
                // this position and again when a new or recycled holder takes it, keeping the
                // scroll position. Later binds of the same holder leave the nested list as it is.
                if (null == homeTopNewsRVAdapter || holder.recyclerView.getAdapter() != homeTopNewsRVAdapter){
                    // Saving here overwrites any state given through setTopNewsLMState, so that
                    // setter only takes effect on the row's first build, when no layout manager
                    // exists yet.
                    if (topNewsLinearLayout != null) topNewsLMState = topNewsLinearLayout.onSaveInstanceState();
                    // Two items match only when both are news items with equal IDs, and contents
                    // use the same test. A non-news item therefore never matches and is removed
                    // and inserted again for each new list, while a matched news item is never
                    // redrawn, even if its other fields change.
                    topNewsCallBack = new DiffUtil.ItemCallback<HomeScreenNews>() {
                        @Override
                        public boolean areItemsTheSame(@NonNull HomeScreenNews oldItem, @NonNull HomeScreenNews newItem) {
                            return (oldItem.isNewsItem() && newItem.isNewsItem()) && (oldItem.getNewsID().equals(newItem.getNewsID()));
                        }

                        @Override
                        public boolean areContentsTheSame(@NonNull HomeScreenNews oldItem, @NonNull HomeScreenNews newItem) {
                            return (oldItem.isNewsItem() && newItem.isNewsItem()) && (oldItem.getNewsID().equals(newItem.getNewsID()));
                        }

                        @Nullable
                        @Override
                        public Object getChangePayload(@NonNull HomeScreenNews oldItem, @NonNull HomeScreenNews newItem) {
                            return super.getChangePayload(oldItem, newItem);
                        }
                    };

                    // A fresh child adapter per build starts from the stored topNews list, not
                    // from whatever the previous adapter showed.
                    homeTopNewsRVAdapter = new HomeTopNewsRVAdapter(topNewsCallBack , newsTypeSparseArray, screenWidth, facebookColor, blackColor, context);
                    homeTopNewsRVAdapter.submitList(topNews);

                    topNewsLinearLayout = new LinearLayoutManager(holder.itemView.getContext());
                    // For a nested list, this is how many of its items are prefetched when the
                    // outer list prefetches this row.
                    topNewsLinearLayout.setInitialPrefetchItemCount(3);
                    // Restoring before the layout manager is attached lets the first layout start
                    // at the saved scroll offset; with no saved state the list starts at the top.
                    if (topNewsLMState != null){
                        topNewsLinearLayout.onRestoreInstanceState(topNewsLMState);
                    }

                    holder.recyclerView.setLayoutManager(topNewsLinearLayout);
                    holder.recyclerView.setAdapter(homeTopNewsRVAdapter);

                    // The previous listener was created for the old holder's RecyclerView, so it
                    // is detached before a new one is created for this holder.
                    if (null != listener1) {
                        listener1.detachListener();
                    }
                    listener1 = new CustomSimpleTouchRVListener(context, holder.recyclerView);
                }
            }else if (position == 1){
                if (homeLatestNewsRVAdapter == null || holder.recyclerView.getAdapter() != homeLatestNewsRVAdapter) {
                    if (latestNewsLinearLayout != null) latestNewsLMState = latestNewsLinearLayout.onSaveInstanceState();
                    latestNewsCallBack = new DiffUtil.ItemCallback<HomeScreenNews>() {
                        @Override
                        public boolean areItemsTheSame(@NonNull HomeScreenNews oldItem, @NonNull HomeScreenNews newItem) {
                            return (oldItem.isNewsItem() && newItem.isNewsItem()) && (oldItem.getNewsID().equals(newItem.getNewsID()));
                        }

                        @Override
                        public boolean areContentsTheSame(@NonNull HomeScreenNews oldItem, @NonNull HomeScreenNews newItem) {
                            return (oldItem.isNewsItem() && newItem.isNewsItem()) && (oldItem.getNewsID().equals(newItem.getNewsID()));
                        }
                    };

                    // Unlike the other rows, this adapter also receives the holder's RecyclerView
                    // and the banner array; updateLatestNewsAdapter later swaps the banners
                    // through setBannerSparseArray.
                    homeLatestNewsRVAdapter = new HomeLatestNewsRVAdapter(latestNewsCallBack , context, bannerSparseArray, holder.recyclerView, newsTypeSparseArray, screenWidth, context);
                    homeLatestNewsRVAdapter.submitList(latestNews);

                    latestNewsLinearLayout = new LinearLayoutManager(holder.itemView.getContext());
                    latestNewsLinearLayout.setInitialPrefetchItemCount(3);
                    if (latestNewsLMState != null){
                        latestNewsLinearLayout.onRestoreInstanceState(latestNewsLMState);
                    }

                    holder.recyclerView.setLayoutManager(latestNewsLinearLayout);
                    holder.recyclerView.setAdapter(homeLatestNewsRVAdapter);

                    if (null != listener2) {
                        listener2.detachListener();
                    }
                    listener2 = new CustomSimpleTouchRVListener(context, holder.recyclerView);
                }
            }else if (position == 2){
                if (null == homeVideosRVAdapter || holder.recyclerView.getAdapter() != homeVideosRVAdapter) {
                    if (videoNewsLinearLayout != null) videoNewsLMState = videoNewsLinearLayout.onSaveInstanceState();
                    // Both checks return false, so for any new list DiffUtil matches no item and
                    // every row is removed and inserted again. It is kept local because nothing
                    // else reads it.
                    DiffUtil.ItemCallback<HomeScreenNews> videoNewsCallBack = new DiffUtil.ItemCallback<HomeScreenNews>() {
                        @Override
                        public boolean areItemsTheSame(@NonNull HomeScreenNews oldItem, @NonNull HomeScreenNews newItem) {
                            return false;
                        }

                        @Override
                        public boolean areContentsTheSame(@NonNull HomeScreenNews oldItem, @NonNull HomeScreenNews newItem) {
                            return false;
                        }
                    };

                    homeVideosRVAdapter = new HomeVideosRVAdapter(videoNewsCallBack, screenWidth, context, newsTypeSparseArray);
                    videoNewsLinearLayout = new LinearLayoutManager(context);
                    videoNewsLinearLayout.setInitialPrefetchItemCount(3);

                    if (videoNewsLMState != null){
                        videoNewsLinearLayout.onRestoreInstanceState(videoNewsLMState);
                    }

                    holder.recyclerView.setLayoutManager(videoNewsLinearLayout);
                    holder.recyclerView.setAdapter(homeVideosRVAdapter);
                    homeVideosRVAdapter.submitList(videoNews);

                    if (null != listener3) {
                        listener3.detachListener();
                    }
                    listener3 = new CustomSimpleTouchRVListener(context, holder.recyclerView);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a list with an empty item first and two non-empty items gives RV_HEADER,
        // RV_CONTAINER, RV_CONTAINER.
        if (getItem(position).isEmpty()){
            return RV_HEADER;
        }
        return RV_CONTAINER;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull HomeMainViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }


    public Parcelable getTopNewsLMState() {
        // Reads the live layout manager rather than the stored field, so the result reflects the
        // current scroll; it is null before the row is first built.
        return topNewsLinearLayout != null ? topNewsLinearLayout.onSaveInstanceState(): null;
    }

    public Parcelable getLatestNewsLMState() {
        return latestNewsLinearLayout != null ? latestNewsLinearLayout.onSaveInstanceState(): null;
    }

    public Parcelable getVideoNewsLMState() {
        return videoNewsLinearLayout != null ? videoNewsLinearLayout.onSaveInstanceState() : null;
    }

    /**
     * Detaches all three listeners and nulls them, so a later rebuild does not detach them a
     * second time; a row rebuilt afterwards gets a new listener.
     */
    public void clearChildRVTouchListeners(){
        if (listener1 != null){
            listener1.detachListener();
            listener1 = null;
        }

        if (listener2 != null){
            listener2.detachListener();
            listener2 = null;
        }

        if (listener3 != null){
            listener3.detachListener();
            listener3 = null;
        }

    }

    /**
     * Only read by the next build of the row; if that row already has a layout manager, the build
     * first overwrites this value with the live state.
     */
    public void setTopNewsLMState(Parcelable topNewsLMState) {
        this.topNewsLMState = topNewsLMState;
    }

    public void setLatestNewsLMState(Parcelable latestNewsLMState) {
        this.latestNewsLMState = latestNewsLMState;
    }

    public void setVideoNewsLMState(Parcelable videoNewsLMState) {
        this.videoNewsLMState = videoNewsLMState;
    }

    /**
     * Keeps the list for any later rebuild and, if the child adapter exists, submits it now;
     * before the row's first bind only the field changes.
     */
    public void updateTopNewsAdapter(List<HomeScreenNews> topNews){
        this.topNews = topNews;
        if (homeTopNewsRVAdapter != null){
            homeTopNewsRVAdapter.submitList(topNews);
        }
    }

    public void updateLatestNewsAdapter(List<HomeScreenNews> latestNews, SparseArray<Banner> banners){
        this.latestNews = latestNews;
        this.bannerSparseArray = banners;
        // Banners are set before the list is submitted so that rows bound from the new list see
        // the new banners.
        if (homeLatestNewsRVAdapter != null){
            homeLatestNewsRVAdapter.setBannerSparseArray(banners);
            homeLatestNewsRVAdapter.submitList(latestNews);
        }
    }

    public void updateVideoNewsAdapter(List<HomeScreenNews> videoNews){
        this.videoNews = videoNews;
        if (homeVideosRVAdapter != null){
            homeVideosRVAdapter.submitList(videoNews);
        }
    }

}
