/*
 * Shows live-score details for one league in a recycler view driven by an LSDetailsPresenter, and
 * schedules a delayed interstitial ad. onCreate plans the interstitial from the banner list in the
 * MyApplication map. onResume builds a new presenter, reads the link and league name from the
 * fragment arguments, and creates the adapter only while the static firstLoad flag is unset. It
 * then records a page visit, loads data, keeps the screen on and calls startOnResume. onPause
 * calls stopTimer and clears the screen-on flag; onStop cancels pending ad runnables.
 */
package com.oblemex.ui.fragments.livescores;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.ui.fragments.base.BaseFragmentRecViewAnimation;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

public class LiveScoresDetailsFragment extends BaseFragmentRecViewAnimation implements LSDetailsView
{
  private Handler handler;
  private TimerTask task;
  private LSDetailsPresenter presenter;
  private RecyclerView mRecyclerView;
  private LinkedHashMap<String,AppTerm> appTerms;
  private long notificationHeight;
  private int notificationTextSize;
  private RelativeLayout rlNotification;
  private TextView tvheader;
  private Timer timer;
  private int loadData = 0;
  private Handler handlerInter;
  private Runnable runnable;
  private View view;
  /**
   * Static, so every instance of this fragment shares it; onDestroy and onDestroyView reset it so
   * the adapter is created again for a new view.
   */
  private static boolean firstLoad;
  private final MyApplication app = MyApplication.getInstance();
  private FragmentManager fragmentManager;
  private AVLoadingIndicatorView progressBar;
  private InterstitialAd interstitialAd;
  private Context context;
  private String Url;
  private String leagueName = "";
  /**
   * Stored in the app map under threadNumber in onCreateView; startAdapter and onResume read it
   * back from the map, not from this field.
   */
  private int threadsNumber = 1;
  private Handler handlerInterAdMob;
  private Runnable runnableAdMob;
  /**
   * Set by addInterstitialBanner during onCreate and passed to the presenter on each resume.
   */
  private boolean commericalExistsInList = false;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addInterstitialBanner();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    view = inflater.inflate(R.layout.fragment_live_scores_details, container, false);
    MyApplication.getInstance().set("threadNumber", threadsNumber);
    return view;
  }

  private void startAdapter()
  {
  presenter.createAdapter((Integer) MyApplication.getInstance().get("threadNumber"),
      mRecyclerView,leagueName);
  }

  private void loadLiveData()
  {
    presenter.loadData(Url,mRecyclerView,leagueName);
  }

  private void setupView(View view)
  {
    rlNotification = view.findViewById(R.id.rlSplashScreenMessageNotification);
    mRecyclerView = view.findViewById(R.id.livescoredetails);
    progressBar = view.findViewById(R.id.animation);
    Bundle bundle = this.getArguments();
    // The fragment must be created with arguments holding link and league_name.
    Url = bundle.getString("link");
    leagueName = bundle.getString("league_name");
    context = getContext();
    fragmentManager = getFragmentManager();
    // These keys must already be in the app map, because the Long and int casts unbox and a
    // missing value would throw.
    appTerms = (LinkedHashMap<String,AppTerm>) app.
        get("appTerms");
    notificationHeight = (Long) app.get("notificationHeight");
    notificationTextSize = (int)app.get("textSizeNotification");
    mRecyclerView = view.findViewById(R.id.livescoredetails);
    tvheader = view.findViewById(R.id.tvTitle);

    // A missing title term leaves the header blank instead of calling getTerm on null.
    if(appTerms.get("liveScoreTitle") == null){
      tvheader.setText("");
    }else{
      tvheader.setText(appTerms.get("liveScoreTitle").getTerm());
    }
  }

  @Override
  public void showNoInternet()
  {
    // Requires a serverIssue term in appTerms, because getTerm is called on it directly.
    Utils.makeNotification(GFMinimalNotificationStyle.ERROR,getContext(),
        appTerms.get("serverIssue")
            .getTerm(), notificationHeight,
        notificationTextSize, rlNotification, 20000,500);
  }

  @Override
  public void hideProgressBar()
  {
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void showProgressBar()
  {
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Built on every resume from the thread count in the app map and the commercial flag computed
    // in onCreate.
    presenter = new LSDetailsPresenterImpl(this,
        (Integer) MyApplication.getInstance().get("threadNumber"),
        commericalExistsInList,animateRecyclerView);

    MyApplication.getInstance().set("fragment",this);
    // Must run before startAdapter and loadLiveData, which pass mRecyclerView, Url and leagueName
    // to the presenter.
    setupView(view);
    // The adapter is created only on the first resume after the flag was reset; later resumes
    // reuse it and only reload data.
    if(!firstLoad){
      startAdapter();
      firstLoad = true;
    }
    // Page index 5001 is the same one addInterstitialBanner uses to pick banners for this screen.
    if(Settings.isLoggedIn(context)) {
      Util.collectUserStats(context,
          "37",
          Settings.getUserR(context),
          "5001");
    }
    else
      {
      Util.collectUserStats(context,
          "37",
          Settings.getUserD(context),
          "5001");
      }

      loadLiveData();
    // The flag stays on while the fragment is resumed and is cleared again in onPause.
    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    presenter.startOnResume(Url);
  }

  @Override
  public void onPause() {
    super.onPause();
    presenter.stopTimer();
    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    firstLoad = false;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    firstLoad = false;
  }

  @Override
  public void onStop() {
    // Pending ad runnables are removed so none fires after the fragment stops. They are scheduled
    // only in onCreate, so a fragment that restarts without being recreated schedules no new ad.
    if (handlerInter != null)
    {
      if (runnable != null)
      {
        handlerInter.removeCallbacks(runnable);
      }
      handlerInter = null;
    }
    if (handlerInterAdMob != null)
    {
      if (runnableAdMob != null)
      {
        handlerInterAdMob.removeCallbacks(runnableAdMob);
      }
      handlerInterAdMob = null;
    }
    super.onStop();
  }

  // Schedules an interstitial for this page: a configured commercial if present, otherwise AdMob.
  private void addInterstitialBanner(){

    ArrayList<Banner> newBanners = (ArrayList<Banner>)MyApplication.getInstance().get(SingletoneMapKeys.banner);
    int i;

    handlerInterAdMob = new Handler();
    runnableAdMob = new Runnable()
    {
      public void run()
      {
        // gameShowed must be a Boolean in the app map. It is checked again when the runnable runs,
        // because its value can change during the delay.
        if(!(Boolean) MyApplication.getInstance().get("gameShowed")){
          interstitialAd = new InterstitialAd(view.getContext());
          interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
          AdRequest adRequest = new AdRequest.Builder().build();
          interstitialAd.loadAd(adRequest);
          interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
              super.onAdLoaded();
              // The ad is shown as soon as it has loaded.
              if (interstitialAd.isLoaded()) {
                interstitialAd.show();
              }
            }
          });
        }
      }
    };


    if(newBanners != null && newBanners.size()>0)
    {
      boolean adShowed = false;
      String adMobStatus = "";
      // adMobStatus is overwritten on each pass, so after the loop it holds the status of the last
      // banner examined.
      for(i =0; i<newBanners.size();i++) {
        adMobStatus = newBanners.get(i).getGoogleAdMobStatus();
        // Only the first type 4 banner for page 5001 with a close delay above 100 is scheduled,
        // and the loop then stops. Its close delay must parse as an integer, or parseInt throws.
        if(newBanners.get(i).getBannerType().equals("4")
            && newBanners.get(i).getAppPageIndex().equals("5001") &&
              Integer.parseInt(newBanners.get(i).getCloseDelay()) > 100){

          final Banner banner = newBanners.get(i);
          handlerInter = new Handler();
          runnable = new Runnable()
          {
            public void run()
            {
              if(!(Boolean) MyApplication.getInstance().get("gameShowed")) {
                Commercial commercial = new Commercial(fragmentManager, banner);
                commercial.loadData(0);
              }
            }
          };
          // The delay is the close delay minus 100, in seconds: a close delay of 130 gives 30 *
          // 1000 = 30000 ms.
          int delayTime = (Integer.parseInt(newBanners.get(i).getCloseDelay())-100)*1000;
          handlerInter.postDelayed(runnable, delayTime);
          adShowed = true;
          break;
        }
        else if(newBanners.get(i).getBannerType().equals("1")
            && newBanners.get(i).getAppPageIndex().equals("5001")){

          // Type 1 banners for page 5001, and banners with AdMob status 1, only mark the flag that
          // is passed to the presenter; they are not scheduled here.
          commericalExistsInList = true;
        }else if (adMobStatus.equals("1")){
          commericalExistsInList = true;
        }
      }
      // The AdMob fallback runs only if no type 4 banner was scheduled and the last banner has
      // status 1. For banners [type 1 page 5001 status 0, type 2 status 1], the interstitial is
      // posted after 15000 ms.
      if(!adShowed){
        if (adMobStatus.equals("1")) {
          if(!(Boolean) MyApplication.getInstance().get("gameShowed")) {
            handlerInterAdMob.postDelayed(runnableAdMob, 15000);
          }
        }
      }
    }
  }
}
