/*
 * Builds the home screen: a header (hidablePart) with a CoordinatorLayout behavior that holds a
 * match web view, three odds buttons and a top banner, above a RecyclerView of mixed rows for a
 * news carousel, latest news, videos, league standings and ad banners. All data is read by key
 * from the MyApplication store. onViewCreated builds parentModels with addItems, hands the list to
 * MainHomeVerticalRVAdapter and then sets up the header parts. Between onStart and onStop,
 * EventBus events do three jobs: LoadMoreNewsEvent extends a section or shows the full table,
 * RefreshDataEvent re-reads the store and rebuilds slots and sections in place, and
 * RefreshPicksEvent marks the odds as already bet. List edits apply the same change to
 * parentModels and then to the adapter at the same index, and positions are found by scanning
 * parentModels for item types, so the row order set in addItems must be kept.
 */
package com.oblemex.ui.fragments.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblemex.R;
import com.oblemex.fantasygame.GameBetDialog;
import com.oblemex.fantasygame.PlaceBetDialog;
import com.oblemex.fantasygame.Verification18Dialog;
import com.oblemex.models.events.LoadMoreNewsEvent;
import com.oblemex.models.events.RefreshDataEvent;
import com.oblemex.models.events.RefreshPicksEvent;
import com.oblemex.models.pojo.AllLinks;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.Games;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.models.pojo.Standing;
import com.oblemex.models.pojo.TeamTerms;
import com.oblemex.models.pojo.Tournament;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.fragments.home.adapter.MainHomeVerticalRVAdapter;
import com.oblemex.ui.fragments.sports_radar.HomeScreenSR;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.pojo.Banner;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment {
    /**
     * HOME_BET, AWAY_BET and DRAW_BET are the betGame codes that placeBet hands to the bet
     * dialogs; setupAvailableOdds gives one to each button: home, draw (x) and away.
     */
    private static final int HOME_BET = 1;
    private static final int AWAY_BET = 2;
    private static final int DRAW_BET = 3;

    @BindView(R.id.rlLiveOddsExplanation)
    RelativeLayout explainPart;
    @BindView(R.id.rlHidablePart)
    RelativeLayout hidablePart;
    @BindView(R.id.live_odds)
    LinearLayout betOdds;
    @BindView(R.id.banner_header)
    PictureBanner pictureBanner;
    @BindView(R.id.adspace)
    RelativeLayout adSpace;
    @BindView(R.id.wvWeb)
    WebView webView;
    @BindView(R.id.homeList)
    RecyclerView homeRecyclerView;
    @BindView(R.id.odd_home)
    TextView homeOddTxt;
    @BindView(R.id.odd_away)
    TextView awayOddTxt;
    @BindView(R.id.odd_x)
    TextView xOddTxt;
    @BindView(R.id.explain)
    TextView explainTxt;
    @BindView(R.id.home_odd_button)
    LinearLayout homeOdd;
    @BindView(R.id.away_odd_button)
    LinearLayout awayOdd;
    @BindView(R.id.x_odd_button)
    LinearLayout xOdd;

    /**
     * Each dialog field holds the last dialog placeBet created; every call replaces the reference
     * with a new instance.
     */
    private Verification18Dialog verification18Dialog;
    private PlaceBetDialog placeBetDialog;
    private GameBetDialog gameBetDialog;
    /**
     * Height of hidablePart in pixels, recorded at the first layout after moveViewsDown; the
     * Google ad listener reads it.
     */
    private int initialHeight;
    /**
     * Marks that a loaded Google ad has already pushed the list down during the current
     * addHeaderBanner call; addHeaderBanner clears it each time it runs.
     */
    private boolean moved = false;
    /**
     * topHeaderAdExists says whether a header ad is shown now. topHeaderAdHeight keeps the last
     * ad's height in pixels and is never reset to 0, so a later call that finds no ad still knows
     * it must move the list back.
     */
    private boolean topHeaderAdExists = false;
    private int topHeaderAdHeight = 0;


    // Games
    private Games homeGame;

    /**
     * Both are taken in onViewCreated. context is cast to MainActivity wherever its openWeb or
     * notification members are used, so the fragment must be hosted by MainActivity.
     */
    private FragmentManager fragmentManager;
    private Context context;

    /**
     * Created once per view in onViewCreated; every later change to parentModels is repeated on it
     * at the same index.
     */
    private MainHomeVerticalRVAdapter homeVerticalRecyclerViewAdapter;

    // Parent Recycler view (vertical) attributes/properties
    private List<Item> parentModels;

    /**
     * Lives on the fragment instance, so it survives view destruction: onDestroyView copies it
     * from the adapter and the next onViewCreated passes it back, which restores the carousel's
     * position.
     */
    private Parcelable homeHorizontalState;

    /**
     * Stays true until the first onStop; while it is true, RefreshDataEvent does nothing.
     */
    private boolean firstRun = true;


    /**
     * Values copied out of the MyApplication store. Every lookup of a term in appTerms falls back
     * to an English literal when the key is missing.
     */
    private LinkedHashMap<String,AppTerm> appTerms;
    private LinkedHashMap<String,TeamTerms> teamTerms;
    private AllLinks allLinks;
    private List<HomeScreenNews> homeVideoList;
    private List<HomeScreenNews> homeScreenNewsList;

    /**
     * Attached to hidablePart as its layout behavior in onViewCreated and built around
     * homeRecyclerView.
     */
    private ScrollAwareHomeHeaderFling homeHeaderFling;
    /**
     * Fades from full opacity to 0.2; it is replayed on a tapped odds button as press feedback.
     */
    private AlphaAnimation animation;

    /**
     * PACHUCA_TEAM_ID picks the team whose neighbourhood in the table is shown, and
     * STANDINGS_MX_LEAGUE picks the tournament whose standings are read; addItems and the refresh
     * handler both use them.
     */
    private static final int PACHUCA_TEAM_ID = 1936;
    /**
     * Whole standings list of the matched tournament; the RANKINGS load-more event sorts it and
     * shows all of it.
     */
    private List<Standing> completeStandingList = new ArrayList<>();
    private static final int STANDINGS_MX_LEAGUE = 28;

    /**
     * Filled from the matched tournament in addItems and shown in the rankings header; it stays ""
     * when no tournament matches.
     */
    String torunamentName = "";

    @Override
    public void onStart() {
        // Registering here and unregistering in onStop limits event delivery to the started state.
        // With ThreadMode.MAIN every handler runs on the main thread, so handlers may touch views.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home,container,false);

        // The enter transition waits until onViewCreated has built the list and the header parts;
        // startPostponedEnterTransition at its end releases it.
        postponeEnterTransition();
        // Binding must come before any use of the @BindView fields, all of which start in
        // onViewCreated.
        ButterKnife.bind(this,rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The match page opened from the web view is added through this manager into
        // R.id.fragment_main.
        fragmentManager = getFragmentManager();
        context = view.getContext();

        animation = new AlphaAnimation(1F, (float) 0.2);
        // The stored values are read by string key and cast without a check, so a key that holds
        // another type fails here with ClassCastException.
        appTerms = (LinkedHashMap<String,AppTerm>) MyApplication.getInstance().get("appTerms");
        teamTerms = (LinkedHashMap<String,TeamTerms>) MyApplication.getInstance().get("teamTerms");
        allLinks = (AllLinks)MyApplication.getInstance().get("allLinks");
        homeGame = (Games)MyApplication.getInstance().get("homeMatchOdds");

        String homeIcon;
        LinkedHashMap<String,TeamTerms> homeTeamTerms;


        homeIcon = (String) MyApplication.getInstance().get("teamIconURL");
        homeTeamTerms = (LinkedHashMap<String,TeamTerms>) MyApplication.getInstance().get("teamTerms");


        // Home Screen CoordinatorLayout Sliding Behavior
        homeHeaderFling = new ScrollAwareHomeHeaderFling(homeRecyclerView);
        // Setting the behavior depends on hidablePart's parent being a CoordinatorLayout, since
        // the layout params are cast to that type.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) hidablePart.getLayoutParams();
        params.setBehavior(homeHeaderFling);



        // parentModels must be filled before the adapter below is constructed with it.
        addItems();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        homeVerticalRecyclerViewAdapter = new MainHomeVerticalRVAdapter(getContext(),parentModels,homeRecyclerView,allLinks,homeIcon,homeTeamTerms,appTerms,false);
        homeRecyclerView.setLayoutManager(layoutManager);

        // The saved carousel state is handed over before setAdapter attaches the adapter to the
        // list.
        homeVerticalRecyclerViewAdapter.setHomeHorizontalState(homeHorizontalState);

        homeRecyclerView.setAdapter(homeVerticalRecyclerViewAdapter);

        // A touch-down while the list is still flinging stops the fling. Returning false means the
        // touch is not intercepted, so the row under the finger still receives it.
        homeRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener(){
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
                int action = event.getAction();
                int state = rv.getScrollState();

                if(state == rv.SCROLL_STATE_SETTLING && action == event.ACTION_DOWN){
                    rv.stopScroll();
                }

                return false;
            }
        });

        // Caps how many scrapped holders of each view type the pool keeps: types 7 and 11 keep
        // four, type 12 keeps five, and the rest keep one. A holder beyond the cap is dropped, and
        // a new one is created when that type scrolls back in.
        homeRecyclerView.getRecycledViewPool().setMaxRecycledViews(1, 1);
        homeRecyclerView.getRecycledViewPool().setMaxRecycledViews(2, 1);
        homeRecyclerView.getRecycledViewPool().setMaxRecycledViews(3, 1);
        homeRecyclerView.getRecycledViewPool().setMaxRecycledViews(4, 1);
        homeRecyclerView.getRecycledViewPool().setMaxRecycledViews(5, 1);
        homeRecyclerView.getRecycledViewPool().setMaxRecycledViews(6, 1);
        homeRecyclerView.getRecycledViewPool().setMaxRecycledViews(7, 4);
        homeRecyclerView.getRecycledViewPool().setMaxRecycledViews(8, 1);
        homeRecyclerView.getRecycledViewPool().setMaxRecycledViews(9, 1);
        homeRecyclerView.getRecycledViewPool().setMaxRecycledViews(10, 1);
        homeRecyclerView.getRecycledViewPool().setMaxRecycledViews(11, 4);
        homeRecyclerView.getRecycledViewPool().setMaxRecycledViews(12, 5);
        homeRecyclerView.getRecycledViewPool().setMaxRecycledViews(13, 1);

        // moveViewsDown only registers a layout listener, so the list's offset is set once
        // hidablePart has been measured.
        moveViewsDown();

        addSportsRadarView();

        addBettingOdds();

        // addHeaderBanner can add an ad height to the offset that moveViewsDown sets; it is also
        // called again by the refresh handler.
        addHeaderBanner();

        startPostponedEnterTransition();

    }


    /**
     * Shows the stored "homeHeaderBanner". A banner with type 1 and bannerType "1" goes into the
     * picture banner, any other banner becomes a Google AdView, and a null value shows nothing.
     * The list is then moved down by the ad height, or back up when the ad is gone.
     */
    public void addHeaderBanner(){
        Banner banner =(Banner) MyApplication.getInstance().get("homeHeaderBanner");

        // Clearing both flags makes each call start from "no ad"; the branch that shows an ad sets
        // them again.
        moved = false;
        topHeaderAdExists = false;

        // Both ad containers start hidden, so a refresh without a banner leaves no ad showing.
        // The Google ad of an earlier call is released and removed, so ads do not pile up.
        if(adSpace.getChildCount() > 0){
            ((AdView) adSpace.getChildAt(0)).destroy();
            adSpace.removeAllViews();
        }
        adSpace.setVisibility(View.GONE);
        pictureBanner.setVisibility(View.GONE);
        if(banner != null) {
            // Type 1 with bannerType "1" takes the picture branch. Type 1 with bannerType "2", or
            // any other type, falls to the Google ad.
            if(banner.getType() == 1 && banner.getBannerType().equals("1")) {
                pictureBanner.setVisibility(View.VISIBLE);
                Commercial adCommercial = new Commercial(this.context, banner, pictureBanner, ((MainActivity)context).openWeb);
                adCommercial.loadData(0);

                topHeaderAdExists = true;

                // The height comes from the layout params. If the layout declares MATCH_PARENT
                // (-1) or WRAP_CONTENT (-2), the value is negative and the moves at the end of
                // this method are skipped.
                topHeaderAdHeight = pictureBanner.getLayoutParams().height;

            }else{
                pictureBanner.setVisibility(View.GONE);

                /*
                    GOOGLE ADS BANNER
                */
                AdView bannerView = new AdView(context);
                // A new ad view is created on each call and stays in adSpace; the next call
                // destroys it and removes it at the top of this method.
                bannerView.setAdSize(AdSize.BANNER);
                bannerView.setAdUnitId("YOUR_AD_UNIT_ID");

                adSpace.addView(bannerView);

                AdRequest ad = new AdRequest.Builder().build();
                bannerView.loadAd(ad);

                // Load results arrive through this listener. Its flag changes are the Google-ad
                // counterpart of those set in the picture branch.
                bannerView.setAdListener(new AdListener()
                {
                    @Override
                    public void onAdLoaded()
                    {
                        super.onAdLoaded();


                        adSpace.setVisibility(View.VISIBLE);

                        // moved allows only one shift per addHeaderBanner call, even if the ad
                        // loads again. At density 3 the shift is 150 px, which puts the list at
                        // hidablePart's height plus 150.
                        if(!moved && initialHeight < initialHeight + getGoogleAdTopHeaderHeight()) {
                            animateViewPosition(homeRecyclerView, getGoogleAdTopHeaderHeight(), true);
                            moved = true;

                            topHeaderAdExists = true;

                            topHeaderAdHeight = getGoogleAdTopHeaderHeight();
                        }

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode){
                        super.onAdFailedToLoad(errorCode);

                        // A failed load only hides adSpace; the list keeps the offset set at the
                        // end of addHeaderBanner.
                        adSpace.setVisibility(View.GONE);

                    }

                });
            }
        }

        // On the first call topHeaderAdHeight is 0 and neither move runs. If an earlier ad left it
        // at 132 and this call shows none, the list slides back to just below hidablePart. In the
        // Google branch topHeaderAdExists is still false at this point, so the list first returns
        // to 0, and onAdLoaded moves it down again if the ad loads.
        if(!topHeaderAdExists && topHeaderAdHeight > 0){
            animateViewPosition(homeRecyclerView, 0, true);
        }else if(topHeaderAdExists && topHeaderAdHeight > 0){
            animateViewPosition(homeRecyclerView, topHeaderAdHeight, true);
        }
    }


    /**
     * Returns the 50dp banner height in pixels, rounded up. At density 2.625 it is ceil(131.25) =
     * 132, and at density 2 it is exactly 100.
     */
    public int getGoogleAdTopHeaderHeight(){
        final float scale = getResources().getDisplayMetrics().density;
        return (int) Math.ceil(50.0f * scale);
    }


    /**
     * Shows the web view only when the home match ID isn't "0" and loads a page for that match; a
     * tap on it, as opposed to a drag, opens HomeScreenSR. The refresh handler calls this again,
     * so the client, the touch listener and the URL are set anew each time.
     */
    private void addSportsRadarView(){

        if(!allLinks.getHomeMatchID().equals("0")) {
            webView.setVisibility(View.VISIBLE);

            webView.setWebViewClient(new MyWebViewClient("Esta aplicaci\u00f3n requiere conexi\u00f3n a internet."));
            webView.getSettings().setDomStorageEnabled(true);

            webView.getSettings().setJavaScriptEnabled(true);

            // Tells a tap from a drag. DOWN sets TOUCHED, and MOVE turns TOUCHED or DRAGGING into
            // DRAGGING. UP opens the match page unless the finger dragged. Any other action, such
            // as CANCEL, sets UNDEFINED, which also counts as not dragging at the next UP.
            webView.setOnTouchListener(new View.OnTouchListener() {
                public static final int FINGER_RELEASED = 0;
                public static final int FINGER_TOUCHED = 1;
                public static final int FINGER_DRAGGING = 2;
                public static final int FINGER_UNDEFINED = 3;

                private int fingerState = FINGER_RELEASED;
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            fingerState = FINGER_TOUCHED;

                            break;
                        case MotionEvent.ACTION_MOVE:

                            if (fingerState == FINGER_TOUCHED ||
                                    fingerState == FINGER_DRAGGING) {

                                fingerState = FINGER_DRAGGING;
                            } else {
                                fingerState = FINGER_UNDEFINED;
                            }
                            break;
                        case MotionEvent.ACTION_UP:

                            if (fingerState != FINGER_DRAGGING) {
                                fingerState = FINGER_RELEASED;

                                String matchHomeID = allLinks.getHomeMatchID();
                                HomeScreenSR homeScreenSR = HomeScreenSR.newInstance(matchHomeID,true);
                                // The match fragment is added on top rather than replacing this
                                // one, and it goes on the back stack, so Back removes it and shows
                                // this fragment again.
                                fragmentManager.beginTransaction().add(R.id.fragment_main,homeScreenSR).addToBackStack(null).commit();


                            } else if (fingerState == FINGER_DRAGGING) {
                                fingerState = FINGER_RELEASED;
                            } else {
                                fingerState = FINGER_UNDEFINED;
                            }
                            break;
                        default:
                            fingerState = FINGER_UNDEFINED;
                    }

                    // Returning false leaves every event to the web view, so it can still scroll
                    // and handle its own touches.
                    return false;
                }
            });
            // The alpha byte of 0x00FFFFFF is 00, so the web view's background is fully
            // transparent and the layout behind it shows through.
            webView.setBackgroundColor(0x00FFFFFF);

            // The daylight saving string from Utils is appended right after the match ID, and the
            // language comes from Settings.
            String dayLightSavingTime = Utils.dayLightSavingTime();
            String url = "https://www.sports-service.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=2&match="+allLinks.getHomeMatchID()+dayLightSavingTime+"&apid=YOUR_APP_ID&lang="+ Settings.getLanguage(context);

            webView.loadUrl(url);
        }else{
            webView.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the explanation text and the three odds buttons from homeGame. Flag 2 with
     * getDroidBetGameEnabled "1" shows the buttons, flag 1 shows only the explanation, and a null
     * homeGame hides both.
     */
    private void addBettingOdds(){
        if(homeGame != null){
            // The homeGameBetInfo term is set first and is overwritten with the whoWillWinn term
            // for flag 1.
            explainTxt.setText(appTerms.get("homeGameBetInfo") != null ? appTerms.get("homeGameBetInfo").getTerm() : "Select the game results");
            if(homeGame.getFlag() == 1){
                explainTxt.setText(appTerms.get("whoWillWinn") != null ? appTerms.get("whoWillWinn").getTerm() : "Who will win?");
            }

            String matchID = String.valueOf(homeGame.getMatchID());
            if(homeGame.getFlag() == 2) {
                if(allLinks.getDroidBetGameEnabled().equals("1")){
                    explainPart.setVisibility(View.VISIBLE);
                    betOdds.setVisibility(View.VISIBLE);
                    homeOddTxt.setText(homeGame.getHomeShortName());
                    awayOddTxt.setText(homeGame.getAwayShortName());
                    xOddTxt.setText(appTerms.get("betDraw") != null ? appTerms.get("betDraw").getTerm() : "DRAW");

                    // A home odd of "-" hides the button row but leaves the explanation visible.
                    if(homeGame.getHomeOdd().equals("-")){
                        betOdds.setVisibility(View.GONE);
                    }else{
                        // When the betMatchIds key holds null, no click handlers are attached
                        // here, so the buttons keep whatever handlers an earlier call gave them.
                        if (MyApplication.getInstance().get("betMatchIds") != null) {
                            // checking if user already bet on this match
                            LinkedHashMap betMatchlist = (LinkedHashMap) MyApplication.getInstance().get("betMatchIds");

                            // The map is keyed by the match ID as a String, which is why matchID
                            // was built with String.valueOf.
                            if (betMatchlist.containsKey(matchID)) {

                                // Dims the three labels to 0.4 and sends every tap to placedBet,
                                // which only shows the already-placed message.
                                homeOddTxt.setAlpha((float) 0.4);
                                homeOdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        placedBet();

                                    }
                                });


                                awayOddTxt.setAlpha((float) 0.4);
                                awayOdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {


                                        placedBet();

                                    }
                                });

                                xOddTxt.setAlpha((float) 0.4);
                                xOdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        placedBet();
                                    }
                                });

                            }else{

                                setupAvailableOdds();

                            }
                        }
                    }

                }else{
                    explainPart.setVisibility(View.GONE);
                    betOdds.setVisibility(View.GONE);
                }
            }else if(homeGame.getFlag() == 1){
                explainPart.setVisibility(View.VISIBLE);
                betOdds.setVisibility(View.GONE);
            }
        }else{
            explainPart.setVisibility(View.GONE);
            betOdds.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the betAlreadyExists term, or "Bet already placed!" when the term is missing.
     */
    private void placedBet(){

        String message = appTerms.get("betAlreadyExists") != null ? appTerms.get("betAlreadyExists").getTerm() : "Bet already placed!";
        showDefaultNotification(message);

    }

    /**
     * Shows message in MainActivity's notification view. While that view is visible, further calls
     * are dropped, so two taps within 2.5 seconds produce one notification.
     */
    private void showDefaultNotification(String message){

        if(((MainActivity) context).notification.getVisibility() == View.GONE){
            ((MainActivity) context).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, message,
                    (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"),((MainActivity) context).notification, 2000, 500);

            // Handler() with no looper uses the calling thread's looper, here the main thread.
            // After 2500 ms the view is hidden, which lets the next call show a notification.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) context).notification.setVisibility(View.GONE);
                }
            },2500);
        }

    }

    /**
     * Restores full opacity on the three buttons and wires each one to placeBet with its code.
     * Each odd is checked again at tap time, so a "-" odd shows noOdds instead of a dialog.
     */
    private void setupAvailableOdds(){

        homeOdd.setAlpha((float)1);
        homeOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                if(homeGame.getHomeOdd().equals("-")){
                    noOdds();
                }else {
                    placeBet(HOME_BET);
                }

            }
        });
        // A draw or away odd of "-" hides the whole row, even though the buttons are still wired.
        if(homeGame.getxOdd().equals("-")){
            betOdds.setVisibility(View.GONE);
        }
        xOdd.setAlpha((float)1);
        xOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                if(homeGame.getxOdd().equals("-")){
                    noOdds();
                }else {
                    placeBet(DRAW_BET);
                }
            }
        });
        if(homeGame.getAwayOdd().equals("-")){
            betOdds.setVisibility(View.GONE);
        }
        awayOdd.setAlpha((float)1);
        awayOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                if(homeGame.getAwayOdd().equals("-")){
                    noOdds();
                }else {
                    placeBet(AWAY_BET);
                }
            }
        });

    }


    /**
     * Chooses which dialog to open. Users whose getUserR is "0" get PlaceBetDialog when
     * getDroidRealBet is "1" or "0". Other users need a nickname first and get
     * Verification18Dialog without one. They cannot bet on a flag-1 game, and otherwise get
     * PlaceBetDialog or GameBetDialog depending on the real-bet start date and the
     * getDroidBetPopup setting.
     */
    private void placeBet(int betGame){

        if (Settings.getUserR(context).equals("0")) {

            if(allLinks.getDroidRealBet().equals("1")){
                // The from-date is parsed as yyyy-MM-dd in the device's time zone. A parse failure
                // is swallowed, and startDate keeps the time at which it was created.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date startDate = new Date();
                Calendar calendar = Calendar.getInstance();
                Date todayDate = new Date();
                try{
                    startDate = dateFormat.parse(allLinks.getActiveRealBetFromDate());
                }catch (Exception e){

                }


                if(!allLinks.getActiveRealBetFromDate().equals("") && !todayDate.after(startDate)){
                    placeBetDialog = new PlaceBetDialog(context, homeGame, teamTerms, betGame, allLinks.getHomeTournamentName(), allLinks.getHomeMatchID());
                    placeBetDialog.showDialog();
                }else{
                    placeBetDialog = new PlaceBetDialog(context, homeGame, teamTerms, betGame, allLinks.getHomeTournamentName(), allLinks.getHomeMatchID());
                    placeBetDialog.showDialog();
                }

            }else if(allLinks.getDroidRealBet().equals("0")){
                placeBetDialog = new PlaceBetDialog(context, homeGame, teamTerms, betGame, allLinks.getHomeTournamentName(), allLinks.getHomeMatchID());
                placeBetDialog.showDialog();
            }


        } else if (!Settings.getUserR(context).equals("0")) {

            if (Settings.getNickName(context).equals("")) {

                verification18Dialog = new Verification18Dialog((MainActivity) context, homeGame, teamTerms, betGame, allLinks.getHomeTournamentName(), allLinks.getHomeMatchID());
                verification18Dialog.showDialog();

            } else if ( !(homeGame.getFlag() == 1) ) {

                if (allLinks.getDroidRealBet().equals("1")) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date startDate = new Date();
                    Calendar calendar = Calendar.getInstance();
                    Date todayDate = new Date();
                    try {
                        startDate = dateFormat.parse(allLinks.getActiveRealBetFromDate());
                    } catch (Exception e) {

                    }

                    // PlaceBetDialog opens when a from-date is set and now is at or before
                    // midnight of that day. Otherwise, including when the from-date is empty, the
                    // popup setting decides.
                    if (!allLinks.getActiveRealBetFromDate().equals("") && !todayDate.after(startDate)) {
                        placeBetDialog = new PlaceBetDialog(context, homeGame, teamTerms, betGame, allLinks.getHomeTournamentName(), allLinks.getHomeMatchID());
                        placeBetDialog.showDialog();
                    } else {
                        // getDroidBetPopup "1" gives GameBetDialog and "0" gives PlaceBetDialog.
                        // Any other value is read as a number and compared with the user's bet
                        // count: with "5" and 7 bets, 5 < 7 gives GameBetDialog, and with 3 bets
                        // it gives PlaceBetDialog.
                        if(allLinks.getDroidBetPopup().equals("1")){
                            gameBetDialog = new GameBetDialog(context, homeGame, teamTerms, betGame, allLinks.getHomeTournamentName(), allLinks.getHomeMatchID());
                            gameBetDialog.showDialog();
                        }else if(allLinks.getDroidBetPopup().equals("0")){
                            placeBetDialog = new PlaceBetDialog(context, homeGame, teamTerms, betGame, allLinks.getHomeTournamentName(), allLinks.getHomeMatchID());
                            placeBetDialog.showDialog();
                        }else {
                            // The fully qualified Settings here is a different class from the
                            // imported Settings used elsewhere in this method.
                            if(Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.oblemex.settings.Settings.getNUmberUserBets(context))){
                                gameBetDialog = new GameBetDialog(context, homeGame, teamTerms, betGame, allLinks.getHomeTournamentName(), allLinks.getHomeMatchID());
                                gameBetDialog.showDialog();
                            }else if(Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.oblemex.settings.Settings.getNUmberUserBets(context))){
                                placeBetDialog = new PlaceBetDialog(context, homeGame, teamTerms, betGame, allLinks.getHomeTournamentName(), allLinks.getHomeMatchID());
                                placeBetDialog.showDialog();
                            }



                        }
                    }

                } else if (allLinks.getDroidRealBet().equals("0")) {
                    placeBetDialog = new PlaceBetDialog(context, homeGame, teamTerms, betGame, allLinks.getHomeTournamentName(), allLinks.getHomeMatchID());
                    placeBetDialog.showDialog();
                }

            }else if (homeGame.getFlag() == 1){

                // This local appTerms shadows the field and is read fresh from the store.
                LinkedHashMap<String,AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                String message = appTerms.get("liveMatchBet") != null ? appTerms.get("liveMatchBet").getTerm() : "Cannot bet on match that is live.";
                showDefaultNotification(message);

            }
        }
    }


    /**
     * Shows the noOddToBet term, or "No odds to bet!" when the term is missing.
     */
    private void noOdds(){

        String message = appTerms.get("noOddToBet") != null ? appTerms.get("noOddToBet").getTerm() : "No odds to bet!";
        showDefaultNotification(message);

    }


    /**
     * Waits for the next global layout, then records hidablePart's height and moves the list to
     * just below it. Before layout, getHeight returns 0. The listener removes itself, so each call
     * acts exactly once.
     */
    private void moveViewsDown(){

        hidablePart.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        initialHeight = hidablePart.getHeight();
                        animateViewPosition(homeRecyclerView, 0, true);

                        hidablePart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

    }


    /**
     * Sets view's translationY to hidablePart's height plus YPosition, animated over 150 ms or set
     * at once; nothing happens while hidablePart is not VISIBLE. With a 300 px header and a 132 px
     * ad the result is 432, and YPosition 0 puts the list right under the header.
     */
    private void animateViewPosition(View view, int YPosition, boolean animate) {


        if(hidablePart.getVisibility() == View.VISIBLE) {
            if (animate) {
                view.animate().translationY(hidablePart.getHeight() + YPosition).setDuration(150);
            } else {
                view.setTranslationY(hidablePart.getHeight() + YPosition);
            }
        }
    }



    /**
     * Builds parentModels from top to bottom: carousel, optional slot-1 banner, latest-news
     * header, up to four news rows, news footer, optional slot-3 banner, video header, up to four
     * videos with a footer, optional slot-5 banner, rankings header, standing rows, more row, end
     * row and optional slot-8 banner. The refresh handler finds its slots by relying on this
     * order.
     */
    private void addItems(){

        int slots = 0;

        String headerTitle;
        // topNewsHeader picks the carousel title: the topNews term when true, mostReadNews
        // otherwise.
        if((Boolean) MyApplication.getInstance().get("topNewsHeader")){
            headerTitle = appTerms.get("topNews") != null ? appTerms.get("topNews").getTerm() : "Top news";
        }else{
            headerTitle = appTerms.get("mostReadNews") != null ? appTerms.get("mostReadNews").getTerm() : "Most read news";
        }

        homeVideoList = (List<HomeScreenNews>) MyApplication.getInstance().get("homeYoutubeFeed");
        List<HomeScreenNews> carouselNewsList = (List<HomeScreenNews>) MyApplication.getInstance().get("topNewsList");
        homeScreenNewsList = (List<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList");
        // An empty or null carousel list gets one placeholder with recyclerType "30", so the
        // carousel row always has at least one entry.
        if(carouselNewsList != null){
            if(carouselNewsList.isEmpty()){

                HomeScreenNews home = new HomeScreenNews();
                home.setRecyclerType("30");
                carouselNewsList.add(home);
            }
        }else{
            carouselNewsList = new ArrayList<>();
            HomeScreenNews home = new HomeScreenNews();
            home.setRecyclerType("30");
            carouselNewsList.add(home);

        }
        parentModels = new ArrayList<>();

        // Top(Horizontal) News (SLOT #1)
        HomeHorizontalItem homeHorizontalItem = new HomeHorizontalItem(headerTitle, carouselNewsList, Item.HOME);
        // The carousel is added first and sits at index 0, so getLatestPositionOfItem's
        // 0-for-absent result never collides with any other type.
        parentModels.add(homeHorizontalItem);

        if(MyApplication.getInstance().get("home1stPositionBanner") != null) {
            Banner homeBanner1stSlot = (Banner) MyApplication.getInstance().get("home1stPositionBanner");
            // The slot-1 banner goes through getBannerVideoItem and the other slots through
            // getBannerItem; the refresh handler checks for the matching types.
            BannerItem bannerItem = getBannerVideoItem(homeBanner1stSlot);
            parentModels.add(bannerItem);
        }

        // Latest(Vertical) News Header
        HomeScreenNews newsHeader = new HomeScreenNews();
        newsHeader.setRecyclerType("200");
        NewsItem latestNewsItemHeader = new NewsItem(newsHeader, Item.HEADER);

        latestNewsItemHeader.setTitle(appTerms.get("latestNews") == null ? "Latest News":appTerms.get("latestNews").getTerm());
        parentModels.add(latestNewsItemHeader);


        // Takes at most four news rows, since the loop runs while the count is 3 or less. The
        // first entry whose newsType isn't "3" becomes NEWS_XL and later ones become NEWS; type
        // "3" entries are skipped but still use up a slot. With newsTypes 1,3,1,1,1,1 the rows are
        // XL from 0 and NEWS from 2, 3 and 4, and then the loop stops.
        while(slots < homeScreenNewsList.size() && getNumberOfItemsPerType(Item.NEWS_XL) + getNumberOfItemsPerType(Item.NEWS) <= 3){
            if(getNumberOfItemsPerType(Item.NEWS_XL) == 0 && !homeScreenNewsList.get(slots).getNewsType().equals("3")){
                NewsItem latest = new NewsItem(homeScreenNewsList.get(slots), Item.NEWS_XL);
                parentModels.add(latest);
            }else{
                if(!homeScreenNewsList.get(slots).getNewsType().equals("3")) {
                    NewsItem newsItem = new NewsItem(homeScreenNewsList.get(slots), Item.NEWS);
                    parentModels.add(newsItem);
                }
            }
            slots++;
        }


        // Latest(Vertical) News Footer
        newsHeader = new HomeScreenNews(true);
        // The footer is added whatever the number of news rows; LoadMoreNewsEvent removes it once
        // all the news is shown.
        newsHeader.setRecyclerType("20");
        NewsItem footerNewsItem = new NewsItem(newsHeader, Item.NEWS_MORE);
        parentModels.add(footerNewsItem);




        HomeScreenNews videoHeader = new HomeScreenNews();
        videoHeader.setRecyclerType("200");

        if(MyApplication.getInstance().get("home3rdPositionBanner") != null) {
            Banner homeBanner3rdSlot = (Banner) MyApplication.getInstance().get("home3rdPositionBanner");
            BannerItem bannerVideoItem = getBannerItem(homeBanner3rdSlot);
            parentModels.add(bannerVideoItem);
        }

        // Video News Header

        VideoItem youtubeItem = new VideoItem(videoHeader, Item.HEADER);

        youtubeItem.setTitle(appTerms.get("moreNews") == null ? "Videos": appTerms.get("moreNews").getTerm());

        parentModels.add(youtubeItem);



        // Only recyclerType "1" entries become rows, and the first becomes VIDEOS_XL. When four
        // rows exist at the start of a turn, the footer is added and the loop ends. So the footer
        // appears only if the list has an entry after the fourth video; with exactly four videos
        // and nothing after them, no footer is added.
        for(int i = 0; i < homeVideoList.size(); i++){
            if(getNumberOfItemsPerType(Item.VIDEOS_XL) + getNumberOfItemsPerType(Item.VIDEOS) > 3 ){
                videoHeader = new HomeScreenNews(true);
                videoHeader.setRecyclerType("21");
                // Video Footer
                VideoItem videoItem = new VideoItem(videoHeader, Item.VIDEOS_MORE);
                parentModels.add(videoItem);
                break;
            }else{
                if(getNumberOfItemsPerType(Item.VIDEOS_XL) == 0 && homeVideoList.get(i).getRecyclerType().equals("1")){
                    VideoItem youtubeItem1 = new VideoItem(homeVideoList.get(i), Item.VIDEOS_XL);
                    parentModels.add(youtubeItem1);
                }else if(getNumberOfItemsPerType(Item.VIDEOS_XL) != 0 && homeVideoList.get(i).getRecyclerType().equals("1")){
                    VideoItem videoItem1 = new VideoItem(homeVideoList.get(i), Item.VIDEOS);
                    parentModels.add(videoItem1);
                }

            }
        }


        if(MyApplication.getInstance().get("home5thPositionBanner") != null) {
            Banner homeBanner5thSlot = (Banner) MyApplication.getInstance().get("home5thPositionBanner");
            BannerItem bannerVideoItem = getBannerItem(homeBanner5thSlot);
            parentModels.add(bannerVideoItem);
        }

        LinkedHashMap<String,ArrayList<Tournament>> teamMap = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("standingLeagueTest");
        List<Standing> finalList = new ArrayList<>();

        // The spacer has recyclerType 0. It seeds finalList and serves as the rankings header
        // model, and the loop below the header turns only recyclerType 1 entries into rows, so it
        // never shows as a standing.
        Standing spacer = new Standing();
        spacer.setRecyclerType(0);
        finalList.add(spacer);


        // Every key of the map is scanned. Within a key, the first tournament with
        // STANDINGS_MX_LEAGUE is read, and break ends only that key's tournament loop, so a later
        // key holding the same tournament adds its rows too.
        if(teamMap != null) {

            for (String teamKey : teamMap.keySet()) {

                List<Tournament> teamList = teamMap.get(teamKey);

                for (Tournament t : teamList) {

                    if (t.getTournamentID() == STANDINGS_MX_LEAGUE) {
                        torunamentName = t.getTournamentName();
                        completeStandingList = t.getStandings();
                        for (int k = 0; k < t.getStandings().size(); k++) {
                            // Picks five rows around PACHUCA_TEAM_ID: the branch is chosen by the
                            // position field, while the rows are taken by list index. A position
                            // below 3 gives the first five rows, a position above size − 3 gives
                            // the last five, and any other gives indices k−2 to k+2. With 18
                            // teams, position 2 gives 0–4, position 17 gives 13–17, and position
                            // 10 at k = 9 gives 7–11.
                            if (t.getStandings().get(k).getTeamID() == PACHUCA_TEAM_ID) {
                                if (t.getStandings().get(k).getPosition() < 3) {

                                    for (int z = 0; z < 5; z++) {
                                        Standing firstThree = t.getStandings().get(z);
                                        finalList.add(firstThree);
                                    }

                                } else if (t.getStandings().get(k).getPosition() > t.getStandings().size() - 3) {
                                    for (int z = t.getStandings().size() - 5; z < t.getStandings().size(); z++) {
                                        Standing lastThree = t.getStandings().get(z);
                                        finalList.add(lastThree);
                                    }
                                } else {

                                    Standing elevenPlace = t.getStandings().get(k - 2);
                                    finalList.add(elevenPlace);

                                    Standing twelvePlace = t.getStandings().get(k - 1);
                                    finalList.add(twelvePlace);

                                    Standing thirteenPlace = t.getStandings().get(k);
                                    finalList.add(thirteenPlace);

                                    Standing fourteenPlace = t.getStandings().get(k + 1);
                                    finalList.add(fourteenPlace);

                                    Standing fifteenPlace = t.getStandings().get(k + 2);
                                    finalList.add(fifteenPlace);

                                }
                            }



                        }

                        break;
                    }
                }
            }
        }


        // Standings Header
        RankingItem rankingItem = new RankingItem(spacer, Item.RANKINGS_HEADER);
        // The header wraps the spacer standing and shows the tournament name found above.
        rankingItem.setTitle(appTerms.get("rankingsTitle") == null ? "RANKINGS":appTerms.get("rankingsTitle").getTerm());
        rankingItem.setTournamentName(torunamentName);
        parentModels.add(rankingItem);

        // Only standings with recyclerType 1 become rows, which leaves the spacer out.
        for(Standing st: finalList){
            if(st.getRecyclerType() == 1){
                RankingItem standingItems = new RankingItem(st, Item.RANKINGS_ITEM);
                parentModels.add(standingItems);
            }
        }


        // Standings Footer
        Standing footer = new Standing(true);
        // RANKING_MORE is the more row that the RANKINGS event removes. RANKINGS_FOOTER below has
        // no model and marks the end of the section for the slot-8 banner.
        footer.setRecyclerType(23);
        RankingItem standingItemFooter = new RankingItem(footer, Item.RANKING_MORE);
                parentModels.add(standingItemFooter);

        RankingItem rankingItemSpace = new RankingItem(null, Item.RANKINGS_FOOTER);

                parentModels.add(rankingItemSpace);



        if(MyApplication.getInstance().get("home8thPositionBanner") != null) {
            Banner homebanner8thSlot = (Banner) MyApplication.getInstance().get("home8thPositionBanner");
            BannerItem bannerVideoItem = getBannerItem(homebanner8thSlot);
            parentModels.add(bannerVideoItem);
        }



    }


    @Override
    public void onStop() {
        // From here on, RefreshDataEvent acts. Unregistering pairs with the register call in
        // onStart; EventBus rejects a second register of the same subscriber, so both calls must
        // stay in these matching callbacks.
        firstRun = false;
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Extends the latest-news or video section by one page, or replaces the standings window with
     * the full sorted table.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoadMoreNewsEvent event) {
        if(event.getNewsType() == LoadMoreNewsEvent.NewsType.LATEST_NEWS) {
            // Position 0 means no NEWS row exists, and the event is ignored.
            int lastIndexOfLatest = getLatestPositionOfItem(Item.NEWS);
            if(lastIndexOfLatest != 0){
                // maxCount starts at the NEWS row count plus one for the lead and serves as the
                // index in homeScreenNewsList where scanning resumes; page = maxCount/10 sets the
                // target. With 3 rows, maxCount is 4, page 0 and maxFinal 10, and rows are added
                // until the count reaches 9. The next call gives maxCount 10, page 1, up to 19;
                // after that, 20, page 2, up to 29.
                int maxCount = getNumberOfItemsPerType(Item.NEWS) + 1;

                int maxFinal = 10;
                int page = maxCount/10;
                switch(page){
                    case 0:
                        maxFinal = 10;
                        break;
                    case 1:
                        maxFinal = 20;
                        break;
                    case 2:
                        maxFinal = 30;
                        break;

                }

                List<Item> tempContainer = new ArrayList<Item>();
                int count = 0;
                // The rest of the list is always scanned to the end, since the count check stops
                // additions but not the loop. Type "3" entries, and news already present according
                // to homeScreenNewsExists, are skipped.
                while (maxCount < homeScreenNewsList.size()) {
                    if(getNumberOfItemsPerType(Item.NEWS) + 1 + count < maxFinal) {
                        if(!homeScreenNewsList.get(maxCount).getNewsType().equals("3") && !homeScreenNewsExists(homeScreenNewsList.get(maxCount))) {
                            NewsItem newsItem = new NewsItem(homeScreenNewsList.get(maxCount), Item.NEWS);
                            tempContainer.add(newsItem);
                            count++;
                        }
                    }
                    maxCount++;
                }
                // New rows go right after the last NEWS row, in the same order in parentModels and
                // in the adapter.
                parentModels.addAll(lastIndexOfLatest + 1, tempContainer);
                homeVerticalRecyclerViewAdapter.addItems(tempContainer, lastIndexOfLatest + 1);
                tempContainer.clear();

                // The footer is removed once every entry whose newsType isn't "3" is shown, or
                // after the third page, when maxFinal is 30.
                if(getNumberOfItemsPerType(Item.NEWS) + getNumberOfItemsPerType(Item.NEWS_XL) == getNormalNewsCount(homeScreenNewsList) || maxFinal == 30){
                    int foooterIndex = getLatestPositionOfItem(Item.NEWS_MORE);
                    if(foooterIndex != 0) {
                        parentModels.remove(foooterIndex);
                        homeVerticalRecyclerViewAdapter.removeItem(foooterIndex);
                    }
                }
            }
        }else if(event.getNewsType() == LoadMoreNewsEvent.NewsType.VIDEOS){
            // Videos follow the same paging, counting only recyclerType "1" entries and without a
            // duplicate check.
            int lastIndexOfLatest = getLatestPositionOfItem(Item.VIDEOS);
            if(lastIndexOfLatest != 0){
                int maxCount = getNumberOfItemsPerType(Item.VIDEOS) + 1;

                int maxFinal = 10;
                int page = maxCount/10;
                switch(page){
                    case 0:
                        maxFinal = 10;
                        break;
                    case 1:
                        maxFinal = 20;
                        break;
                    case 2:
                        maxFinal = 30;
                        break;

                }

                List<Item> tempContainer = new ArrayList<Item>();
                int count = 0;
                while (maxCount < homeVideoList.size()) {
                    if(getNumberOfItemsPerType(Item.VIDEOS) + 1 + count < maxFinal){
                        if(homeVideoList.get(maxCount).getRecyclerType().equals("1")){
                            VideoItem finalVideoObj = new VideoItem(homeVideoList.get(maxCount), Item.VIDEOS);
                            tempContainer.add(finalVideoObj);
                            count++;
                        }
                    }
                    maxCount++;
                }
                parentModels.addAll(lastIndexOfLatest + 1, tempContainer);
                homeVerticalRecyclerViewAdapter.addItems(tempContainer, lastIndexOfLatest + 1);
                tempContainer.clear();

                if(getNumberOfItemsPerType(Item.VIDEOS) + getNumberOfItemsPerType(Item.VIDEOS_XL) == getNormalVideosCount(homeVideoList) || maxFinal == 30){
                    int foooterIndex = getLatestPositionOfItem(Item.VIDEOS_MORE);
                    if(foooterIndex != 0) {
                        parentModels.remove(foooterIndex);
                        homeVerticalRecyclerViewAdapter.removeItem(foooterIndex);
                    }
                }
            }
        }else if(event.getNewsType() == LoadMoreNewsEvent.NewsType.RANKINGS){
            // The header's index is taken before removal; the rows come after the header, so
            // removing them leaves that index unchanged.
            int lastIndexOfLatest = getLatestPositionOfItem(Item.RANKINGS_HEADER);

            // nextIndex is read before next, and each removal shifts later rows down in both
            // lists, so index is the row's current position in parentModels and in the adapter
            // alike.
            ListIterator<Item> it = parentModels.listIterator();
            while(it.hasNext()){
                final int index = it.nextIndex();
                final Item item = it.next();
                if(item.getType() == Item.RANKINGS_ITEM) {
                    it.remove();
                    homeVerticalRecyclerViewAdapter.removeItem(index);
                }
            }


            // Sorts by points descending, then by position ascending. Collections.sort is stable,
            // so rows with equal positions keep their points order: two rows at position 5 with 30
            // and 28 points stay in that order.
            sortingListByPoints(completeStandingList);
            sortingListByRanking(completeStandingList);

            List<Item> newRankingsList = new ArrayList<>();
            // All standings become rows here, with no recyclerType filter.
            for(Standing st: completeStandingList){
                RankingItem standingItems = new RankingItem(st, Item.RANKINGS_ITEM);
                newRankingsList.add(standingItems);
            }

            parentModels.addAll(lastIndexOfLatest + 1, newRankingsList);
            homeVerticalRecyclerViewAdapter.addItems(newRankingsList, lastIndexOfLatest + 1);
            newRankingsList.clear();


            // With the more row removed, the full table stays shown until the refresh handler
            // rebuilds the five-row window.
            int footerIndex = getLatestPositionOfItem(Item.RANKING_MORE);
            if(footerIndex != 0) {
                parentModels.remove(footerIndex);
                homeVerticalRecyclerViewAdapter.removeItem(footerIndex);
            }

        }
    }

    @Override
    public void onDestroyView() {
        // The carousel state is saved before the view goes, and disableAutoScroll is called on the
        // adapter before the view is torn down.
        homeHorizontalState = homeVerticalRecyclerViewAdapter.getHomeHorizontalState();
        homeVerticalRecyclerViewAdapter.disableAutoScroll();
        super.onDestroyView();
    }

    /**
     * Compares news IDs with equals against NEWS rows only; load-more uses it to skip entries that
     * are already shown.
     */
    public boolean homeScreenNewsExists(HomeScreenNews homeScreenNews){
        for(Item i : parentModels){
            if(i.getType() == Item.NEWS){
                NewsItem n = (NewsItem)i;
                if(n.getItem().getNewsID().equals(homeScreenNews.getNewsID())){
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Banner type 2 maps to AD_MOB_BANNER, and any other type maps to BANNER.
     */
    public BannerItem getBannerItem(Banner b){
        int type = b.getType() == 2 ? Item.AD_MOB_BANNER : Item.BANNER;
        BannerItem bannerItem = new BannerItem(b, type);
        return bannerItem;
    }

    /**
     * Type 2 always maps to AD_MOB_VIDEO. Otherwise bannerType "5" gives BANNER_STREAM and any
     * other bannerType gives BANNER_VIDEO.
     */
    public BannerItem getBannerVideoItem(Banner b){
        int type;
        if(b.getBannerType().equals("5")){
            type = b.getType() == 2 ? Item.AD_MOB_VIDEO : Item.BANNER_STREAM;
        }else{
            type = b.getType() == 2 ? Item.AD_MOB_VIDEO : Item.BANNER_VIDEO;
        }
        BannerItem bannerItem = new BannerItem(b, type);
        return bannerItem;
    }

    // Get the last index when the type is found. In case there is no type then it returns 0.
    private int getLatestPositionOfItem(int type){
        int position = 0;
        for(int i = 0; i < parentModels.size(); i++){
            if(parentModels.get(i).getType() == type){
                position = i;
            }
        }

        return position;
    }





    /**
     * Counts rows of a type in parentModels with a full scan on every call.
     */
    private int getNumberOfItemsPerType(int type){
        int count = 0;
        for(Item i: parentModels){
            if(i.getType() == type){
                count = count +1;
            }
        }
        return count;
    }

    /**
     * Counts within a given list; the refresh handler uses it while the new rows are still in a
     * temporary list and not yet in parentModels.
     */
    private int getNumberOfItemsPerType(List<Item> temp, int type){
        int count = 0;
        for(Item i: temp){
            if(i.getType() == type){
                count = count +1;
            }
        }
        return count;
    }

    /**
     * Counts entries that can become news rows (newsType not "3"); load-more compares the shown
     * rows with this count to decide when to drop the footer.
     */
    private int getNormalNewsCount(List<HomeScreenNews> list){
        int count = 0;
        for(HomeScreenNews i: list){
            if(!i.getNewsType().equals("3")){
                count = count +1;
            }
        }
        return count;
    }


    /**
     * Counts entries that can become video rows (recyclerType "1"), for the same footer check on
     * videos.
     */
    private int getNormalVideosCount(List<HomeScreenNews> list){
        int count = 0;
        for(HomeScreenNews i: list){
            if(i.getRecyclerType().equals("1")){
                count = count +1;
            }
        }
        return count;
    }

    /**
     * Subtracting gives ascending position: 3 comes before 7 because 3 − 7 < 0.
     */
    private void sortingListByRanking(List<Standing> list){
        Collections.sort(list, (lhs, rhs) -> lhs.getPosition() - rhs.getPosition());
    }

    /**
     * rhs − lhs gives descending points: 40 comes before 35 because 35 − 40 < 0.
     */
    private void sortingListByPoints(List<Standing> list){
        Collections.sort(list, (lhs, rhs) -> rhs.getTotalPoints() - lhs.getTotalPoints());
    }




    /**
     * Re-reads the store and rebuilds the header parts. It then updates each banner slot and
     * rebuilds the news, video and standings sections in place, keeping the carousel row and the
     * section headers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshDataEvent event) {
        Log.d("homefragment","refresh");
        if(!firstRun) {
            allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
            appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
            homeGame = (Games) MyApplication.getInstance().get("homeMatchOdds");
            homeVideoList = (List<HomeScreenNews>) MyApplication.getInstance().get("homeYoutubeFeed");
            homeScreenNewsList = (List<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList");
            addSportsRadarView();
            addBettingOdds();
            // moveViewsDown re-measures hidablePart after the calls above changed its content, and
            // addHeaderBanner then adds any ad height.
            moveViewsDown();
            addHeaderBanner();
            // Slot 1 is the row after the carousel. With a stored banner, a video-type banner
            // already there is replaced at the same index; otherwise a new one is inserted in
            // front of the row found there. With no stored banner, a video-type banner found there
            // is removed.
            int position1stSlot = getLatestPositionOfItem(Item.HOME) + 1;
            if(MyApplication.getInstance().get("home1stPositionBanner") != null) {
                if(parentModels.get(position1stSlot).getType() == Item.BANNER_VIDEO || parentModels.get(position1stSlot).getType() == Item.BANNER_STREAM || parentModels.get(position1stSlot).getType() == Item.AD_MOB_VIDEO){
                    Banner homeBanner1stSlot = (Banner) MyApplication.getInstance().get("home1stPositionBanner");
                    parentModels.remove(position1stSlot);
                    homeVerticalRecyclerViewAdapter.removeItem(position1stSlot);
                    BannerItem bannerVideoItem = getBannerVideoItem(homeBanner1stSlot);
                    parentModels.add(position1stSlot,bannerVideoItem);
                    homeVerticalRecyclerViewAdapter.addItem(position1stSlot, bannerVideoItem);
                    homeVerticalRecyclerViewAdapter.notifyItemChanged(position1stSlot);
                }else{
                    BannerItem bannerItem = getBannerVideoItem((Banner) MyApplication.getInstance().get("home1stPositionBanner"));
                    parentModels.add(position1stSlot,bannerItem);
                    homeVerticalRecyclerViewAdapter.addItem(position1stSlot, bannerItem);
                }

            }else{
                if(parentModels.get(position1stSlot).getType() == Item.BANNER_VIDEO || parentModels.get(position1stSlot).getType() == Item.BANNER_STREAM || parentModels.get(position1stSlot).getType() == Item.AD_MOB_VIDEO) {
                    parentModels.remove(position1stSlot);
                    homeVerticalRecyclerViewAdapter.removeItem(position1stSlot);
                }
            }


            // Slot 3 follows the largest of the three positions; while the news footer is present,
            // it is the row right after the footer.
            int positionLatestNews = getLatestPositionOfItem(Item.NEWS_XL);
            int positionNewsItem = getLatestPositionOfItem(Item.NEWS);
            int positionFooterNewsItem = getLatestPositionOfItem(Item.NEWS_MORE);
            int highestPosition = Math.max(Math.max(positionNewsItem, positionLatestNews),positionFooterNewsItem);

            int position3rdSlot = highestPosition + 1;

            if(MyApplication.getInstance().get("home3rdPositionBanner") != null) {
                // Only BANNER and AD_MOB_BANNER count as an existing banner here, matching what
                // getBannerItem produces.
                if(parentModels.get(position3rdSlot).getType() == Item.BANNER || parentModels.get(position3rdSlot).getType() == Item.AD_MOB_BANNER){
                    Banner homeBanner3rdSlot = (Banner) MyApplication.getInstance().get("home3rdPositionBanner");
                    parentModels.remove(position3rdSlot);
                    homeVerticalRecyclerViewAdapter.removeItem(position3rdSlot);
                    BannerItem bannerItem = getBannerItem(homeBanner3rdSlot);
                    parentModels.add(position3rdSlot,bannerItem);
                    homeVerticalRecyclerViewAdapter.addItem(position3rdSlot, bannerItem);
                    homeVerticalRecyclerViewAdapter.notifyItemChanged(position3rdSlot);
                }else{
                    BannerItem bannerItem = getBannerItem((Banner) MyApplication.getInstance().get("home3rdPositionBanner"));
                    parentModels.add(position3rdSlot,bannerItem);
                    homeVerticalRecyclerViewAdapter.addItem(position3rdSlot, bannerItem);
                }

            }else {
                if (parentModels.get(position3rdSlot).getType() == Item.BANNER || parentModels.get(position3rdSlot).getType() == Item.AD_MOB_BANNER) {
                    parentModels.remove(position3rdSlot);
                    homeVerticalRecyclerViewAdapter.removeItem(position3rdSlot);
                }
            }



            int positionVideo = getLatestPositionOfItem(Item.VIDEOS);
            int positionVideoHorizontal = getLatestPositionOfItem(Item.VIDEOS_XL);
            int positionVideoFooterNewsItem = getLatestPositionOfItem(Item.VIDEOS_MORE);
            // The video header (200, the last header row) counts too, for a section without video
            // rows.
            int highestPositionVideo = Math.max(Math.max(Math.max(positionVideoHorizontal, positionVideo),positionVideoFooterNewsItem), getLatestPositionOfItem(Item.HEADER));

            int position5thSlot = highestPositionVideo + 1;

            if(MyApplication.getInstance().get("home5thPositionBanner") != null) {
                if(parentModels.get(position5thSlot).getType() == Item.BANNER || parentModels.get(position5thSlot).getType() == Item.AD_MOB_BANNER){
                    Banner homeBanner5thSlot = (Banner) MyApplication.getInstance().get("home5thPositionBanner");
                    parentModels.remove(position5thSlot);
                    homeVerticalRecyclerViewAdapter.removeItem(position5thSlot);
                    BannerItem bannerItem = getBannerItem(homeBanner5thSlot);
                    parentModels.add(position5thSlot,bannerItem);
                    homeVerticalRecyclerViewAdapter.addItem(position5thSlot, bannerItem);
                    homeVerticalRecyclerViewAdapter.notifyItemChanged(position5thSlot);
                    Log.d("refreshAds","swap");
                }else{
                    BannerItem bannerItem = getBannerItem((Banner) MyApplication.getInstance().get("home5thPositionBanner"));
                    parentModels.add(position5thSlot,bannerItem);
                    homeVerticalRecyclerViewAdapter.addItem(position5thSlot, bannerItem);
                }

            }else{
                if(parentModels.get(position5thSlot).getType() == Item.BANNER || parentModels.get(position5thSlot).getType() == Item.AD_MOB_BANNER) {
                    parentModels.remove(position5thSlot);
                    homeVerticalRecyclerViewAdapter.removeItem(position5thSlot);
                }
            }





            // Slot 8 follows the end row. When the end row is the last row, the index would equal
            // the size, so it is stepped back to keep get() in range, and a new banner is appended
            // at the end. With size 20 and the end row at 19, the index goes from 20 to 19; the
            // row there is no banner, so the banner lands at index 20.
            int position8thSlot = getLatestPositionOfItem(Item.RANKINGS_FOOTER) + 1;
            if(position8thSlot == parentModels.size()) {
                position8thSlot--;
            }
            if (MyApplication.getInstance().get("home8thPositionBanner") != null) {
                if (parentModels.get(position8thSlot).getType() == Item.BANNER || parentModels.get(position8thSlot).getType() == Item.AD_MOB_BANNER) {
                    Banner homebanner8thSlot = (Banner) MyApplication.getInstance().get("home8thPositionBanner");
                    parentModels.remove(position8thSlot);
                    homeVerticalRecyclerViewAdapter.removeItem(position8thSlot);
                    BannerItem bannerItem = getBannerItem(homebanner8thSlot);
                    parentModels.add(position8thSlot, bannerItem);
                    homeVerticalRecyclerViewAdapter.addItem(position8thSlot, bannerItem);
                    homeVerticalRecyclerViewAdapter.notifyItemChanged(position8thSlot);
                    Log.d("refreshAds", "swap");
                } else {
                    BannerItem bannerItem = getBannerItem((Banner) MyApplication.getInstance().get("home8thPositionBanner"));
                    parentModels.add(bannerItem);
                    homeVerticalRecyclerViewAdapter.addItem(bannerItem);
                }


            } else {
                if (parentModels.get(position8thSlot).getType() == Item.BANNER || parentModels.get(position8thSlot).getType() == Item.AD_MOB_BANNER) {
                    parentModels.remove(position8thSlot);
                    homeVerticalRecyclerViewAdapter.removeItem(position8thSlot);
                }
            }





            // The carousel gets its new list through refreshHomeHorizontalData, and its row in
            // parentModels isn't replaced. An empty or null list gets the same placeholder as in
            // addItems.
            List<HomeScreenNews> carouselNewsList = (List<HomeScreenNews>) MyApplication.getInstance().get("topNewsList");
            homeScreenNewsList = (List<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList");
            if(carouselNewsList != null){
                if(carouselNewsList.isEmpty()){

                    HomeScreenNews home = new HomeScreenNews();
                    home.setRecyclerType("30");
                    carouselNewsList.add(home);
                }
            }else{
                carouselNewsList = new ArrayList<>();
                HomeScreenNews home = new HomeScreenNews();
                home.setRecyclerType("30");
                carouselNewsList.add(home);

            }
            homeVerticalRecyclerViewAdapter.refreshHomeHorizontalData(carouselNewsList);

            int insertIndex = 0;
            // insertIndex records where the news block began: the lead row (33), or the footer (20)
            // when there is no lead. The lead comes before its type 3 rows and the footer, so
            // nothing earlier has been removed when either is reached (the footer then stands
            // where the lead stood), and the rebuilt block goes back to the same spot.
            ListIterator<Item> it = parentModels.listIterator();
            // Removes every news row, the lead and the footer included.
            while(it.hasNext()){
                final int index = it.nextIndex();
                final Item item = it.next();
                if(item.getType() == Item.NEWS_XL || item.getType() == Item.NEWS_MORE || item.getType() == Item.NEWS) {
                    it.remove();
                    if(item.getType() == Item.NEWS_XL || item.getType() == Item.NEWS_MORE){
                        insertIndex = index;
                    }
                    homeVerticalRecyclerViewAdapter.removeItem(index);
                }
            }

            int slots = 0;
            List<Item> tempLatestNews = new ArrayList<>();
            // Rows are built only when insertIndex is above 0, with the same rules as addItems and
            // at most four rows, counting in tempLatestNews.
            if(insertIndex > 0){
                while(slots < homeScreenNewsList.size() && getNumberOfItemsPerType(tempLatestNews, Item.NEWS_XL) + getNumberOfItemsPerType(tempLatestNews, Item.NEWS) <= 3){
                    if(getNumberOfItemsPerType(tempLatestNews, Item.NEWS_XL) == 0 && !homeScreenNewsList.get(slots).getNewsType().equals("3")){
                        NewsItem latest = new NewsItem(homeScreenNewsList.get(slots), Item.NEWS_XL);
                        tempLatestNews.add(latest);
                    }else{
                        if(!homeScreenNewsList.get(slots).getNewsType().equals("3")) {
                            NewsItem newsItem = new NewsItem(homeScreenNewsList.get(slots), Item.NEWS);
                            tempLatestNews.add(newsItem);
                        }
                    }
                    slots++;
                }
            }

            // The footer is always added back, even if load-more had removed it.
            HomeScreenNews footerNews = new HomeScreenNews(true);
            footerNews.setRecyclerType("20");
            NewsItem footerNewsItem = new NewsItem(footerNews, Item.NEWS_MORE);
            tempLatestNews.add(footerNewsItem);
            parentModels.addAll(insertIndex, tempLatestNews);
            homeVerticalRecyclerViewAdapter.addItems(tempLatestNews, insertIndex);



            //############# Edit Videos ###################///
            //##########################################///

            // The video block starts right after the video header, the last header (200) row;
            // the lead video (22), when there is one, stands there.
            int insertVideoIndex = getLatestPositionOfItem(Item.HEADER) + 1;
            // Removes every video row, the lead and the footer included, in the same way as the
            // news rows above.
            ListIterator<Item> videoit = parentModels.listIterator();
            while(videoit.hasNext()){
                final int index = videoit.nextIndex();
                final Item item = videoit.next();
                if(item.getType() == Item.VIDEOS || item.getType() == Item.VIDEOS_MORE || item.getType() == Item.VIDEOS_XL) {
                    videoit.remove();
                    if(item.getType() == Item.VIDEOS_XL){
                        insertVideoIndex = index;
                    }
                    homeVerticalRecyclerViewAdapter.removeItem(index);
                }
            }
            int slotsVideo = 0;
            List<Item> tempLatestVideoNews = new ArrayList<>();
            // The same rules as addItems apply, with at most four rows, but here the footer is
            // always appended, whatever the number of videos.
            if(insertVideoIndex > 0){
                while(slotsVideo < homeVideoList.size() && getNumberOfItemsPerType(tempLatestVideoNews, Item.VIDEOS_XL) + getNumberOfItemsPerType(tempLatestVideoNews, Item.VIDEOS) <= 3){
                    if(getNumberOfItemsPerType(tempLatestVideoNews, Item.VIDEOS_XL) == 0 && homeVideoList.get(slotsVideo).getRecyclerType().equals("1")){
                        VideoItem videoItem1 = new VideoItem(homeVideoList.get(slotsVideo), Item.VIDEOS_XL);
                        tempLatestVideoNews.add(videoItem1);
                    }else if(getNumberOfItemsPerType(tempLatestVideoNews, Item.VIDEOS_XL) != 0 && homeVideoList.get(slotsVideo).getRecyclerType().equals("1")){
                        VideoItem videoItem1 = new VideoItem(homeVideoList.get(slotsVideo), Item.VIDEOS);
                        tempLatestVideoNews.add(videoItem1);
                    }
                    slotsVideo++;
                }
            }

            HomeScreenNews footerVideos = new HomeScreenNews(true);
            footerVideos.setRecyclerType("21");
            VideoItem videoItemFooter = new VideoItem(footerVideos, Item.VIDEOS_MORE);
            tempLatestVideoNews.add(videoItemFooter);
            parentModels.addAll(insertVideoIndex, tempLatestVideoNews);
            homeVerticalRecyclerViewAdapter.addItems(tempLatestVideoNews, insertVideoIndex);



            //=============================//
            //##### Edit StandingsList ####//
            //========================== //
            LinkedHashMap<String,ArrayList<Tournament>> teamMap = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("standingLeagueTest");
            // The same window selection as in addItems, but with no spacer, and torunamentName and
            // the header title are left unchanged.
            List<Standing> finalList = new ArrayList<>();


            if(teamMap != null) {

                for (String teamKey : teamMap.keySet()) {

                    List<Tournament> teamList = teamMap.get(teamKey);

                    for (Tournament t : teamList) {

                        if (t.getTournamentID() == STANDINGS_MX_LEAGUE) {
                            completeStandingList = t.getStandings();
                            for (int k = 0; k < t.getStandings().size(); k++) {
                                if (t.getStandings().get(k).getTeamID() == PACHUCA_TEAM_ID) {
                                    if (t.getStandings().get(k).getPosition() < 3) {

                                        for (int z = 0; z < 5; z++) {
                                            Standing firstThree = t.getStandings().get(z);
                                            finalList.add(firstThree);
                                        }

                                    } else if (t.getStandings().get(k).getPosition() > t.getStandings().size() - 3) {
                                        for (int z = t.getStandings().size() - 5; z < t.getStandings().size(); z++) {
                                            Standing lastThree = t.getStandings().get(z);
                                            finalList.add(lastThree);
                                        }
                                    } else {

                                        Standing elevenPlace = t.getStandings().get(k - 2);
                                        finalList.add(elevenPlace);

                                        Standing twelvePlace = t.getStandings().get(k - 1);
                                        finalList.add(twelvePlace);

                                        Standing thirteenPlace = t.getStandings().get(k);
                                        finalList.add(thirteenPlace);

                                        Standing fourteenPlace = t.getStandings().get(k + 1);
                                        finalList.add(fourteenPlace);

                                        Standing fifteenPlace = t.getStandings().get(k + 2);
                                        finalList.add(fifteenPlace);

                                    }
                                }


                            }

                            break;
                        }
                    }
                }
            }




            // Taken before removal, since the header precedes the rows and the more row. This step
            // goes back to the five-row window with a new more row, which undoes an earlier
            // RANKINGS expansion.
            int positionFotterRankingIndex = getLatestPositionOfItem(Item.RANKINGS_HEADER) + 1;
            ListIterator<Item> rankings = parentModels.listIterator();
            while(rankings.hasNext()){
                final int index = rankings.nextIndex();
                final Item item = rankings.next();
                if(item.getType() == Item.RANKINGS_ITEM ||  item.getType() == Item.RANKING_MORE) {
                    rankings.remove();
                    homeVerticalRecyclerViewAdapter.removeItem(index);
                }
            }

            List<Item> tempStandings = new ArrayList<>();
            for(Standing st: finalList){
                if(st.getRecyclerType() == 1){
                    RankingItem standingItems = new RankingItem(st, Item.RANKINGS_ITEM);
                    tempStandings.add(standingItems);
                }
            }


            // Standings Footer
            Standing footer = new Standing(true);
            footer.setRecyclerType(23);
            RankingItem standingItemFooter = new RankingItem(footer, Item.RANKING_MORE);
            tempStandings.add(standingItemFooter);

            parentModels.addAll(positionFotterRankingIndex, tempStandings);
            homeVerticalRecyclerViewAdapter.addItems(tempStandings, positionFotterRankingIndex);

        }
    }








    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshPicksEvent event) {
        // Forwards to refreshPicks on the main thread.
        refreshPicks();
    }

    /**
     * When betMatchIds contains homeGame's match ID, dims the three labels to 0.3 and makes each
     * tap show the already-placed message. Otherwise the buttons are left unchanged.
     */
    public void refreshPicks(){

        if (homeGame != null && MyApplication.getInstance().get("betMatchIds") != null) {
            // checking if user already bet on this match
            LinkedHashMap betMatchlist = (LinkedHashMap) MyApplication.getInstance().get("betMatchIds");
            if (betMatchlist.containsKey(String.valueOf(homeGame.getMatchID()))) {

                homeOddTxt.setAlpha((float) 0.3);
                homeOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The term is looked up in the store at tap time rather than taken from
                        // the appTerms field.
                        String message = ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") != null ? ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm() : "Bet already placed!";
                        showDefaultNotification(message);

                    }
                });


                xOddTxt.setAlpha((float) 0.3);
                xOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        String message = ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") != null ? ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm() : "Bet already placed!";
                        showDefaultNotification(message);

                    }
                });

                awayOddTxt.setAlpha((float) 0.3);
                awayOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String message = ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") != null ? ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm() : "Bet already placed!";
                        showDefaultNotification(message);

                    }
                });

            }
        }


    }




}
