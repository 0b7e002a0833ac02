/*
 * Builds the home screen list from the news stored under "homeScreenArrayList" in the application
 * store, turning each entry into one adapter row according to its recycler type. createAdapter
 * makes a one-column grid adapter, publishes it in the store and fills it, and onDestroyView
 * removes it again, so the stored adapter exists only while the view does. onResume registers this
 * fragment as the current "fragment", redraws the list after a commercial click and sends a usage
 * statistic.
 */
package com.oblemex.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.R;
import com.oblemex.models.pojo.AllLinks;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.ui.adapters.homeNewsAdapter.ChildItem;
import com.oblemex.ui.adapters.homeNewsAdapter.HeaderItem;
import com.oblemex.ui.adapters.homeNewsAdapter.HomeNewsAdapter;
import com.oblemex.ui.adapters.homeNewsAdapter.PictureBanner;
import com.oblemex.ui.adapters.homeNewsAdapter.VideoBanner;
import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;

import java.util.ArrayList;

public class HomeScreenFragment extends Fragment {
    private Context context;
    private ArrayList<HomeScreenNews> news;
    private RecyclerView mRecyclerView;
    private HomeNewsAdapter mAdapter;
    private AllLinks allLinks;
    private MyApplication app = MyApplication.getInstance();
    /**
     * Number of rows added by addRecyclerItems; reset to zero before each fill.
     */
    private int counter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_home_screen, container, false);
        mRecyclerView = rootView.findViewById(R.id.hPageRecyclerView);
        context=getContext();
        // A missing list becomes an empty one, so the adapter simply starts with no rows.
        news=(ArrayList<HomeScreenNews>) app.get("homeScreenArrayList");
        if (news == null) {
            news = new ArrayList<>();
        }
        allLinks = (AllLinks) app.get("allLinks");
        counter=0;
        createAdapter();
        return rootView;
    }

    private void createAdapter() {
        // One span per row, so every row takes the full width.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, 1);
        FragmentManager fragmentManager = getFragmentManager();
        mAdapter = new HomeNewsAdapter(context, mGridLayoutManager, fragmentManager, mRecyclerView);
        // The adapter is published under "homeScreenNewsAdapter" so other code can reach it while
        // the view lives. It is replaced each time the view is recreated.
        MyApplication.getInstance().set("homeScreenNewsAdapter", mAdapter);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        addRecyclerItems();
    }

    private void addRecyclerItems() {
        if (news != null) {
            // Recycler type: 0 = header, 3 = picture banner, 4 = video banner, otherwise a news item
            for (HomeScreenNews newsItem : news) {
                if (newsItem.getRecyclerType().equals(String.valueOf(0))) {
                    mAdapter.addItem(new HeaderItem("test1"));
                }else if(newsItem.getRecyclerType().equals(String.valueOf(3))){
                    mAdapter.addItem(new PictureBanner());
                }else if(newsItem.getRecyclerType().equals(String.valueOf(4))){
                    mAdapter.addItem(new VideoBanner());
                }
                else {
                    mAdapter.addItem(new ChildItem(newsItem));
                }
                counter++;
            }
        }
    }

    /**
     * A commercial click recorded in the store is copied into the adapter and cleared, so it is
     * acted on once per click; the stat call uses getUserR when logged in and getUserD otherwise.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().set("fragment",this);
        if ((boolean) MyApplication.getInstance().get(SingletoneMapKeys.clickedCommercial)) {
            mAdapter.setAddClickdFlag(true);
            MyApplication.getInstance().set(SingletoneMapKeys.clickedCommercial, false);
        }

        // The null check covers resumes after onDestroyView has dropped the adapter; when the flag
        // is set, Util.stopPosition is reset and every row is rebound.
        if (mAdapter != null && mAdapter.getAddClickedFlag()) {
            Util.stopPosition = 0;
            mAdapter.notifyDataSetChanged();
        }

        if(Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "37", Settings.getUserR(context), "1");
        }else{
            Util.collectUserStats(context, "37", Settings.getUserD(context), "1");
        }
    }

    @Override
    public void onDestroyView() {
        // The adapter is released with the view, in the store too. createAdapter builds and
        // publishes a new one in the next onCreateView.
        mAdapter=null;
        MyApplication.getInstance().set("homeScreenNewsAdapter", null);
        super.onDestroyView();
    }

}
