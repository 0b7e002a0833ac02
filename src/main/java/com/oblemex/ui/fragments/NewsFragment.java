/*
 * Shows the home news feed in a single-column list. onCreateView binds views with ButterKnife and
 * reads the "newsFeed" list from MyApplication. Only when that list exists does createAdapter
 * build a NewsAdapter, publish it as "newsAdapter", set the title and add one item per news entry,
 * its class chosen by the entry's recycler type. onResume hands a global commercial-click flag to
 * the adapter, rebinds the list when the adapter reports it set, then sends a usage stat.
 */
package com.oblemex.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblemex.R;
import com.oblemex.models.pojo.AllLinks;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.ui.adapters.newsAdapter.AdMobLargeBanner;
import com.oblemex.ui.adapters.newsAdapter.AdMobVideoBanner;
import com.oblemex.ui.adapters.newsAdapter.ChildItem;
import com.oblemex.ui.adapters.newsAdapter.ChildItemBig;
import com.oblemex.ui.adapters.newsAdapter.Item;
import com.oblemex.ui.adapters.newsAdapter.NewsAdapter;
import com.oblemex.ui.adapters.newsAdapter.PictureBanner;
import com.oblemex.ui.adapters.newsAdapter.StreamBanner;
import com.oblemex.ui.adapters.newsAdapter.VideoBanner;
import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class NewsFragment extends Fragment {

    private Context context;
    @BindView(R.id.newsPageRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvTitle)
    TextView header;
    private ArrayList<HomeScreenNews> news;
    private NewsAdapter mAdapter;
    private AllLinks allLinks;
    private MyApplication app;

    /**
     * Caches the application singleton before onCreateView needs it, so MyApplication.getInstance
     * must already return it when the fragment is built.
     */
    public NewsFragment() {
        app = MyApplication.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news, container, false);
        // Binding must happen after inflation and before createAdapter, which uses mRecyclerView
        // and header.
        ButterKnife.bind(this, rootView);
        context = getActivity();
        news = app.get("newsFeed");
        // With no feed, no adapter is created, mAdapter stays null and the title is not set;
        // onResume checks for the null adapter.
        if (news == null) {
            Log.e("Nullable", "News fragment has empty news list");
        } else {
            createAdapter();
        }
        return rootView;
    }

    private void createAdapter() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
        FragmentManager fm = getFragmentManager();

        mAdapter = new NewsAdapter(context, mLayoutManager, fm, getActivity(), mRecyclerView);
        MyApplication.getInstance().set("newsAdapter", mAdapter);

        LinkedHashMap<String, AppTerm> map = MyApplication.getInstance().get("appTerms");
        // A missing "menuNews" term leaves the title blank.
        if ((map.get("menuNews")) == null) {
            header.setText("");
            Log.d("Display", "term is null");
        } else {
            header.setText((map.get("menuNews")).getTerm());
        }
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        addRecyclerItems();
    }

    /**
     * Maps each entry to an item by comparing getRecyclerType with the string form of the Item
     * type constants, in this order; the first match wins. Type "1" becomes a ChildItemBig only at
     * index 0, so a banner in first place means no large item. Any other unmatched type becomes a
     * plain ChildItem. Example: types ["1", "1", picture banner] give big item, child item,
     * PictureBanner.
     */
    private void addRecyclerItems() {
        if (news != null && !news.isEmpty()) {
            int newsLen = news.size();
            HomeScreenNews newsItem;
            for (int i = 0; i < newsLen; i++) {
                newsItem = news.get(i);
                if (newsItem.getRecyclerType().equals(String.valueOf(Item.PICTURE_BANNER))) {
                    mAdapter.addItem(new PictureBanner(newsItem));
                } else if (newsItem.getRecyclerType().equals(String.valueOf(Item.VIDEO_BANNER))) {
                    mAdapter.addItem(new VideoBanner(newsItem));
                } else if (newsItem.getRecyclerType().equals(String.valueOf(Item.TYPE_AD_MOB_LARGE_BANNER))) {
                    mAdapter.addItem(new AdMobLargeBanner(newsItem));
                } else if (newsItem.getRecyclerType().equals(String.valueOf(Item.TYPE_AD_MOB_VIDEO_BANNER))) {
                    mAdapter.addItem(new AdMobVideoBanner(newsItem));
                } else if (newsItem.getRecyclerType().equals(String.valueOf(Item.TYPE_STREAM_BANNER))) {
                    mAdapter.addItem(new StreamBanner(newsItem));
                } else if (newsItem.getRecyclerType().equals("1") && (i == 0)) {
                    // Only the first regular news item is shown large
                    mAdapter.addItem(new ChildItemBig(newsItem));
                } else {
                    mAdapter.addItem(new ChildItem(newsItem));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().set("fragment", this);
        // The stored clickedCommercial value must be a non-null Boolean, since it is unboxed here.
        // A true value is passed to the adapter and then reset to false, so a single resume
        // consumes it.
        if ((Boolean) MyApplication.getInstance().get(SingletoneMapKeys.clickedCommercial)) {
            if (mAdapter != null) {
                mAdapter.setAddClickdFlag(true);
            }
            MyApplication.getInstance().set(SingletoneMapKeys.clickedCommercial, false);
        }
        // When the adapter's flag is set, Util.stopPosition is reset to 0 and every row is
        // rebound.
        if (mAdapter != null && mAdapter.getAddClickedFlag()) {
            Util.stopPosition = 0;
            mAdapter.notifyDataSetChanged();
        }
        // Usage stat for this screen; the user value comes from getUserR when logged in and from
        // getUserD otherwise.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "37",
                    Settings.getUserR(context), "10");
        } else {
            Util.collectUserStats(context, "37",
                    Settings.getUserD(context), "10");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
