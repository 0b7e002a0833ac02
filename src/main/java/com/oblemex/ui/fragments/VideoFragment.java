/*
 * Lists the video feed stored in the MyApplication singleton in a one-column RecyclerView.
 * onCreateView binds the views with ButterKnife and reads the feed. Only when the feed exists does
 * createAdapter build the VideoAdapter, publish it as "newsAdapter" and fill it with one item per
 * feed entry, chosen by the entry's recycler type. onResume registers the fragment as current and
 * passes a pending ad-click flag on to the adapter. It redraws the list while that adapter flag is
 * set, then records a usage stat.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.oblemex.ui.adapters.videoAdapter.AdMobLargeBanner;
import com.oblemex.ui.adapters.videoAdapter.AdMobVideoBanner;
import com.oblemex.ui.adapters.videoAdapter.ChildItem;
import com.oblemex.ui.adapters.videoAdapter.ChildItemBig;
import com.oblemex.ui.adapters.videoAdapter.Item;
import com.oblemex.ui.adapters.videoAdapter.PictureBanner;
import com.oblemex.ui.adapters.videoAdapter.StreamBanner;
import com.oblemex.ui.adapters.videoAdapter.VideoAdapter;
import com.oblemex.ui.adapters.videoAdapter.VideoBanner;
import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class VideoFragment extends Fragment {

    private Context context;
    private ArrayList<HomeScreenNews> news;
    private VideoAdapter mAdapter;
    /**
     * The singleton instance is read once, when the fragment is constructed.
     */
    private MyApplication app = MyApplication.getInstance();
    private AllLinks allLinks;
    /**
     * Assigned by VideoFragment_ViewBinding during ButterKnife.bind; both ids must exist in
     * fragment_video.
     */
    @BindView(R.id.videoPageRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvTitle)
    TextView header;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_video,container,false);
        // Binding must come before createAdapter, which uses both mRecyclerView and header.
        ButterKnife.bind(this,v);
        context = getActivity();
        news = app.get("homeYoutubeFeed");
        allLinks = app.get("allLinks");
        // With no feed the list gets no adapter and mAdapter stays null, which onResume checks
        // for.
        if(news == null){
            Log.e("Nullable","News fragment has empty news list");
        }else{
            createAdapter();
        }
        return v;
    }

    private void createAdapter(){
        GridLayoutManager lManager = new GridLayoutManager(context,1);
        LinkedHashMap<String, AppTerm> appTerms = MyApplication.getInstance().get("appTerms");
        // A missing menuVideo term leaves a blank title rather than failing.
        if(appTerms.get("menuVideo") == null){
            header.setText("");
            Log.d("Display","term is null");
        }else {
            header.setText(appTerms.get("menuVideo").getTerm());
        }
        FragmentManager manager = getFragmentManager();
        mAdapter = new VideoAdapter(context,lManager,manager,getActivity(),mRecyclerView);
        MyApplication.getInstance().set("newsAdapter", mAdapter);
        mRecyclerView.setLayoutManager(lManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        addRecyclerItems();
    }

    /**
     * Each entry's recycler type string is compared with the Item constants written as decimal
     * strings. Banner types add banner items built without the entry, and TYPE_ITEM at index 0
     * becomes a large ChildItemBig. Every other entry, including TYPE_ITEM after the first and any
     * unmatched type, becomes a ChildItem. For example, types TYPE_ITEM, TYPE_ITEM, PICTURE_BANNER
     * give ChildItemBig, ChildItem, PictureBanner.
     */
    private void addRecyclerItems(){
        if(news !=null){
            int length = news.size();
            for(int i=0;i<length;i++){
                HomeScreenNews newsItem = news.get(i);
                if(newsItem.getRecyclerType().equals(String.valueOf(Item.PICTURE_BANNER))){
                    mAdapter.addItem(new PictureBanner());
                }else if(newsItem.getRecyclerType().equals(String.valueOf(Item.VIDEO_BANNER))){
                    mAdapter.addItem(new VideoBanner());
                }else if(newsItem.getRecyclerType().equals(String.valueOf(Item.TYPE_AD_MOB_VIDEO_BANNER))){
                    mAdapter.addItem(new AdMobVideoBanner());
                }else if(newsItem.getRecyclerType().equals(String.valueOf(Item.TYPE_AD_MOB_LARGE_BANNER))){
                    mAdapter.addItem(new AdMobLargeBanner());
                }else if(newsItem.getRecyclerType().equals(String.valueOf(Item.TYPE_STREAM_BANNER))){
                    mAdapter.addItem(new StreamBanner());
                } else if(newsItem.getRecyclerType().equals(String.valueOf(Item.TYPE_ITEM))&& i==0){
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
        MyApplication.getInstance().set("fragment",this);

        // The singleton must hold a Boolean under this key because the cast unboxes it. The global
        // flag is copied into the adapter and then reset, so one click is passed on once.
        if ((boolean)MyApplication.getInstance().get(SingletoneMapKeys.clickedCommercial)){
            if (mAdapter != null) {
                mAdapter.setAddClickdFlag(true);
            }
            MyApplication.getInstance().set(SingletoneMapKeys.clickedCommercial, false);
        }

        // While the adapter reports the flag, the shared stop position is reset to 0 and every row
        // is rebound.
        if ( (mAdapter != null) && mAdapter.getAddClickedFlag() ){
            Util.stopPosition = 0;
            mAdapter.notifyDataSetChanged();
        }

        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "37", Settings.getUserR(context), "20");
        } else {
            Util.collectUserStats(context, "37", Settings.getUserD(context), "20");
        }
    }
}
