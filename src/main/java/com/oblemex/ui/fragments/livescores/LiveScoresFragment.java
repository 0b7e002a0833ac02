/*
 * Top-level live-scores screen. On view creation it fills the header ad slot, reads display
 * settings from the MyApplication map and asks a LeaguesPresenterImpl for the live-score leagues.
 * When the presenter reports a full list, listIsFullLiveS builds a LiveScoresAdapter, publishes it
 * in the app map and hands it to the presenter to fill; an empty result shows a noData
 * notification. onResume passes a pending clicked-commercial flag to the adapter and records a
 * page visit. onDestroyView drops the adapter.
 */
package com.oblemex.ui.fragments.livescores;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.oblemex.ui.fragments.base.BaseFragmentRecViewAnimation;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LiveScoresFragment extends BaseFragmentRecViewAnimation implements LiveScoresView{

    private View view;
    private RelativeLayout rlNorification;
    private long notificationHeight;
    private int notificationTextSize;
    private LinkedHashMap<String,AppTerm> appTerms;
    private RecyclerView mRecyclerView;
    private LeaguesPresenter presenter;
    private LiveScoresAdapter mAdapter;
    private Context context;
    private Commercial commercial;
    private ArrayList<Banner> banners;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_live_scores, container, false);
        // The context comes from the inflated view; showHeaderCommercial later casts it to
        // MainActivity.
        context = view.getContext();

        // Must run after view is assigned, since it looks up both ad slots through this.view.
        showHeaderCommercial();
        setupLayout(view);
        return view;
    }

    public void showHeaderCommercial()
    {
        banners =  (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        PictureBanner pictureBanner = this.view.findViewById(R.id.banner_picture);

        final RelativeLayout adSpace = this.view.findViewById(R.id.adspace);
        final AdView adView = new AdView(view.getContext());

        // Both slots start hidden; each becomes visible only once its ad is chosen or loaded.
        adSpace.setVisibility(View.GONE);
        pictureBanner.setVisibility(View.GONE);


        if (banners!= null && banners.size()>0)
        {
            boolean adShowed = false;
            String adMobStatus = "";
            for(int i=0; i<banners.size();i++)
            {
                adMobStatus = banners.get(i).getGoogleAdMobStatus();

                // The first banner with position 0, type 1 and page 50 is shown in the picture
                // slot, and the loop stops.
                if(banners.get(i).getPosition().equals("0") && banners.get(i).getBannerType().equals("1")
                        && banners.get(i).getAppPageIndex().equals("50")) {
                    pictureBanner.setVisibility(View.VISIBLE);
                    // The context must be a MainActivity, whose openWeb field is handed to the
                    // commercial.
                    commercial = new Commercial(context,banners.get(i),pictureBanner,((MainActivity)context).openWeb);
                    commercial.loadData(5);
                    adShowed = true;
                    break;
                }
            }

            // AdMob is used only if no picture banner matched and the last banner in the list has
            // status 1. For banners [position 1 type 1 page 50, status 1], nothing matches, so the
            // AdMob banner is requested.
            if(!adShowed) {
                if (adMobStatus.equals("1")) {
                    pictureBanner.setVisibility(View.GONE);
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
                    adSpace.addView(adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    adView.setAdListener(new AdListener() {
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // The ad space is shown only after a load succeeds, so a failed
                            // request leaves it hidden.
                            adSpace.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }
    }

    private void setupLayout(View view)
    {
        // appTerms, notificationHeight and textSizeNotification must be present, because the casts
        // unbox and getTerm is called on terms.
        appTerms = (LinkedHashMap<String,AppTerm>) MyApplication.getInstance().
                get("appTerms");
        notificationHeight = (Long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (int) MyApplication.getInstance().get("textSizeNotification");
        mRecyclerView = view.findViewById(R.id.liveScoresRecyclerView);
        rlNorification = view.findViewById(R.id.rlSplashScreenMessageNotification);
        TextView tvheader = view.findViewById(R.id.tvTitle);


        if (appTerms.get("liveScoreTitle") == null) {
            tvheader.setText("");
        } else {
            tvheader.setText(appTerms.get("liveScoreTitle").getTerm());
        }

        // Passing this makes the presenter take its live-score branch; getLeagues later calls back
        // listIsFullLiveS or noListErr.
        presenter = new LeaguesPresenterImpl(this);
        presenter.getLeagues();

    }

    @Override
    public void listIsFullLiveS()
    {
        // A grid with one column, so items are laid out as a single vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),1);
        FragmentManager manager = getActivity().getSupportFragmentManager();
        mAdapter = new LiveScoresAdapter(getContext(),layoutManager,manager,
            this,mRecyclerView,animateRecyclerView);
        // Published under liveScoresAdapter; onDestroyView sets that key back to null.
        MyApplication.getInstance().set("liveScoresAdapter", mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is already attached to the recycler view when the interactor fills it
        // through prepareLS.
        presenter.prepareLS(mAdapter);

    }

    /**
     * The presenter built here never takes its rankings branch, so this callback does nothing.
     */
    @Override
    public void listIsFullRankings() {
    }

    @Override
    public void noListErr()
    {
        // Requires a noData term in appTerms.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR,getContext(),
                appTerms.get("noData")
                        .getTerm(), notificationHeight,
                notificationTextSize, rlNorification, 2000,500);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Resets livescoreOrRankingsFirstScreen to 0 when the fragment is destroyed.
        MyApplication.getInstance().set("livescoreOrRankingsFirstScreen",0);

    }

    @Override
    public void onDestroyView()
    {
        // The adapter is dropped with the view, also from the app map. onResume null-checks it
        // before every use.
        MyApplication.getInstance().set("liveScoresAdapter", null);
        mAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mAdapter!=null)
        {
            // When an adapter exists, it is also stored in the app map under playersAdapter.
            MyApplication.getInstance().set("playersAdapter", mAdapter);
        }


        // clickedCommercial must be a Boolean in the map. It is moved onto the adapter and cleared
        // in the map, so each click is handled once.
        if((Boolean) MyApplication.getInstance().get(SingletoneMapKeys.clickedCommercial)){
            if(mAdapter!=null)
            {
                mAdapter.setAddClickdFlag(true);
            }
            MyApplication.getInstance().set(SingletoneMapKeys.clickedCommercial,false);
        }

        // An adapter flagged by a commercial click resets Util.stopPosition to 0 and rebinds all
        // items.
        if(mAdapter!=null &&  mAdapter.getAddClickedFlag())
        {
            Util.stopPosition =0;
            mAdapter.notifyDataSetChanged();
        }

        // Page index 50 matches the one showHeaderCommercial uses to pick banners.
        if(Settings.isLoggedIn(getContext()))
        {
            Util.collectUserStats(getContext(),
                    "37",
                    Settings.getUserR(getContext()),
                    "50");
        }
        else
        {
            Util.collectUserStats(getContext(),
                    "37",
                    Settings.getUserD(getContext()),
                    "50");
        }
    }
}
