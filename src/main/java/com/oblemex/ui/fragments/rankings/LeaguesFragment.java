/*
 * Shows a one-column list driven by a StandingsLeaguesAdapter and a leagues presenter, under a
 * title and a top banner slot. onCreateView binds the views, then setupLayout reads terms and
 * notification sizes from the MyApplication store, builds and publishes the adapter, fills the
 * header and banner slot, and asks a LeaguesPresenterImpl built with this fragment for leagues.
 * The RecyclerView gets its layout manager and adapter only in listIsFullRankings, which then
 * hands the adapter to presenter.prepareRanking. The "openRankingsFragment" flag is false from
 * setupLayout until onStop or onDestroy sets it true.
 */
package com.oblemex.ui.fragments.rankings;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;
import com.oblemex.ui.fragments.base.BaseFragmentRecViewAnimation;
import com.oblemex.ui.fragments.livescores.LeaguesPresenter;
import com.oblemex.ui.fragments.livescores.LeaguesPresenterImpl;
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

public class LeaguesFragment extends BaseFragmentRecViewAnimation implements LeaguesView {

    private LinkedHashMap<String, AppTerm> appTerms;
    private View view;
    private long notificationHeight;
    /**
     * Read once in setupLayout and reused by noListErr to size the error notice.
     */
    private int notificationTextSize;
    private StandingsLeaguesAdapter mAdapter;
    private Context context;
    private FragmentManager fragmentManager;
    private GridLayoutManager layoutManager;
    private LeaguesPresenter presenter;
    private MainActivity main;
    private ArrayList<Banner> banners;
    /**
     * Set only when a picture banner matches in refreshHeader; stays null otherwise.
     */
    private Commercial commercial;
    @BindView(R.id.tvTitle) TextView tvHeader;
    @BindView(R.id.liveScoresRecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.rlSplashScreenMessageNotification) RelativeLayout rlNorification;
    @BindView(R.id.banner_picture) PictureBanner pictureBanner;
    @BindView(R.id.adspace) RelativeLayout adSpace;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_leagues, container, false);
        ButterKnife.bind(this, view);
        setupLayout(view);
        MainActivity activity = (MainActivity) getActivity();
        return view;
    }

    private void setupLayout(View view) {
        context = view.getContext();
        //get referenced values
        appTerms = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"));
        // Casting an Object to a primitive unboxes it, so the stored values must be a Long and an
        // Integer; a missing key or another type throws here.
        notificationHeight = ((long) MyApplication.getInstance().get("notificationHeight"));
        notificationTextSize = ((int) MyApplication.getInstance().get("textSizeNotification"));

        //setup layout
        layoutManager = new GridLayoutManager(getContext(), 1);
        fragmentManager = getActivity().getSupportFragmentManager();
        // Not attached to mRecyclerView until listIsFullRankings; the same instance is also stored
        // under "leaguesAdapter" in the shared store.
        mAdapter = new StandingsLeaguesAdapter(getContext(), layoutManager, fragmentManager, this, mRecyclerView, animateRecyclerView);
        MyApplication.getInstance().set("leaguesAdapter", mAdapter);

        // Without a "rankingsTitle" term the header falls back to a fixed title; appTerms itself
        // must not be null.
        if (appTerms.get("rankingsTitle" )== null) {
            tvHeader.setText("ESTADÍSTICAS");
        } else {
            tvHeader.setText(appTerms.get("rankingsTitle").getTerm());
        }

        refreshHeader();
        presenter = new LeaguesPresenterImpl(this);
        presenter.getLeagues();

        MyApplication.getInstance().set("openRankingsFragment", false);
    }


    /**
     * A matching picture banner wins; otherwise an AdMob banner is added only if the last banner
     * scanned has status "1". Example: banners A (position "1") and B (status "1") match nothing,
     * so googleAdMobStatus ends as B's "1" and the AdMob path runs. Both slots are hidden first,
     * so a null or empty list leaves them hidden.
     */
    public void refreshHeader () {
        banners = ((ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner));
        AdView topAdMobView = new AdView(view.getContext());

        adSpace.setVisibility(View.GONE);
        pictureBanner.setVisibility(View.GONE);
        if (banners != null && banners.size() > 0) {
            String googleAdMobStatus = "";
            boolean addShown = false;

            for (int i = 0; i < banners.size(); i++) {
                googleAdMobStatus = banners.get(i).getGoogleAdMobStatus();
                // Only the first banner whose position, type and page index equal these strings is
                // shown; the getters must not return null, since equals is called on them.
                if (banners.get(i).getPosition().equals("0") && banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("40")) {
                    pictureBanner.setVisibility(View.VISIBLE);
                    // context comes from the inflated view, so that view must be hosted by a
                    // MainActivity; its openWeb is passed to the Commercial.
                    commercial = new Commercial(context, banners.get(i), pictureBanner, ((MainActivity)context).openWeb);
                    commercial.loadData(5);
                    addShown = true;
                    break;
                }
            }

            if ( !addShown && googleAdMobStatus.equals("1")) {
                pictureBanner.setVisibility(View.GONE);
                topAdMobView.setAdSize(AdSize.SMART_BANNER);
                topAdMobView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                adSpace.addView(topAdMobView);
                AdRequest adRequest = new AdRequest.Builder().build();
                topAdMobView.loadAd(adRequest);
                topAdMobView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        super.onAdLoaded();
                        // adSpace is made visible only here, so a request that never loads leaves
                        // the slot hidden.
                        adSpace.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

    }

    @Override
    public void listIsFullRankings() {
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        main = ((MainActivity) MyApplication.getInstance().get("mainActivity"));
        presenter.prepareRanking(mAdapter);
    }

    @Override
    public void listIsFullLiveS() {
    }

    @Override
    public void noListErr() {
        // Needs a "noData" entry in appTerms; the notice goes into rlNorification with the sizes
        // read in setupLayout.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("noData").getTerm(),
                notificationHeight, notificationTextSize, rlNorification, 2000, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resets "livescoreOrRankingsFirstScreen" to 0; RankingsFragment resets the matching
        // "livescoreOrRankingsSecondScreen" key.
        MyApplication.getInstance().set("livescoreOrRankingsFirstScreen", 0);
        MyApplication.getInstance().set("openRankingsFragment", true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment under "fragment" on each resume. The stats call below passes
        // Settings.getUserR when logged in and getUserD otherwise, with "740" last; the other
        // ranking screens pass "74001" and "74002".
        MyApplication.getInstance().set("fragment",this);

        // Collecting stats
        if (Settings.isLoggedIn(getContext()))
            Util.collectUserStats(getContext(), "37", Settings.getUserR(getContext()), "740");
        else
            Util.collectUserStats(getContext(), "37", Settings.getUserD(getContext()), "740");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Setting the flag on stop as well makes it true while the fragment is stopped but not yet
        // destroyed.
        MyApplication.getInstance().set("openRankingsFragment", true);
    }
}
