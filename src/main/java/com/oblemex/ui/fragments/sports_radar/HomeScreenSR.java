/*
 * Shows one match in a WebView with five tab icons, a row of home/draw/away odds buttons that open
 * betting dialogs, and banner and interstitial ads. onCreateView wires the views, schedules the
 * ads, builds the presenter around the WebView and has it load content, then builds the odds row.
 * Tab clicks go through onClick to the presenter, which loads pages back through showGame. State
 * is shared through the MyApplication key store: links, terms, banners, placed-bet match ids and
 * the "gameShowed" flag, which every ad path checks before showing. onStop cancels any timed
 * interstitial that has not fired yet.
 */
package com.oblemex.ui.fragments.sports_radar;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oblemex.R;
import com.oblemex.fantasygame.GameBetDialog;
import com.oblemex.fantasygame.PlaceBetDialog;
import com.oblemex.fantasygame.Verification18Dialog;
import com.oblemex.models.pojo.AllLinks;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.Games;
import com.oblemex.models.pojo.TeamTerms;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.util.WebViewHome;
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
import com.google.android.gms.ads.InterstitialAd;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Fragment acts as its own click listener for the tab icons and as the view side of
 * HomeScreenSRPresenter.
 */
public class HomeScreenSR extends Fragment implements View.OnClickListener, HomeScreenSRView{

    /**
     * Created in onCreateView after the WebView is configured, so the presenter always receives a
     * ready WebView; onClick forwards tab taps to it.
     */
    private HomeScreenSRPresenter presenter;
    private WebView webView;
    private Context context;
    protected LinearLayout liveOdds;
    protected RelativeLayout homeOdd, xOdd, awayOdd;
    protected TextView homeOddTxt, xOddTxt, awayOddTxt, selecione;
    private Commercial commercial;
    private GameBetDialog gameBetDialog;
    private PlaceBetDialog placeBetDialog;
    /**
     * Read from the shared store once, when the fragment object is constructed, so createOdds and
     * placeBet see that snapshot, not later updates.
     */
    private AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
    private Games game;
    /**
     * leagueName starts from the "leaguename" argument and is replaced by the home tournament name
     * on the home page; both values are passed to every bet dialog.
     */
    private String leagueName, leagueId;
    /**
     * Team terms from the shared store, handed unchanged to each bet dialog.
     */
    private LinkedHashMap<String, TeamTerms> teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms");
    private Verification18Dialog verification18Dialog;
    private Handler handlerInter;
    private InterstitialAd interstitialAd;
    private Handler handlerInterAdMob;
    private Runnable runnable;
    private Runnable runnableAdMob;
    /**
     * True when the fragment shows the home match, which switches the game source from the
     * arguments to the shared store.
     */
    private boolean home = false;
    private RelativeLayout adViewHolder;
    /**
     * Banner list from the shared store, used by addSmallBanner and addClickInterstitial;
     * addInterstitialBanner reads its own copy.
     */
    private ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
    private InterstitialAd clickInterstitialAd;
    /**
     * Counts tab clicks for the life of this fragment object; checks compare by equality, so each
     * threshold is reached on exactly one click.
     */
    private int touchCounter = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sports_radar, container, false);
        context = view.getContext();
        // Without arguments, home stays false and leagueName stays null.
        if(getArguments() != null){
            home = getArguments().getBoolean("home", false);
            leagueName = getArguments().getString("leaguename", "");
        }
        if(home){
            // On the home page the match comes from the "homeMatchOdds" entry, and any "game"
            // argument is ignored.
            game = (Games) MyApplication.getInstance().get("homeMatchOdds");
            if(MyApplication.getInstance().get("allLinks") != null)
                leagueName = ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName();
        } else {
            if(getArguments() != null){
                // A missing "game" argument leaves game null, and createOdds then hides the odds
                // row.
                if(getArguments().getSerializable("game") != null){
                    game = (Games) getArguments().getSerializable("game");
                }
            }
        }
        ImageView main_home = view.findViewById(R.id.main_home);
        ImageView head_to_head = view.findViewById(R.id.head_to_head);
        ImageView statistics = view.findViewById(R.id.statistics);
        ImageView news = view.findViewById(R.id.news);
        ImageView commetary = view.findViewById(R.id.comentary);
        AVLoadingIndicatorView animation = view.findViewById(R.id.animation);
        // The indicator is made visible here and handed to WebViewHome below along with the
        // WebView.
        animation.setVisibility(View.VISIBLE);
        webView = view.findViewById(R.id.wvWeb);
        webView.setBackgroundColor(Color.BLACK);
        main_home.setOnClickListener(this);
        head_to_head.setOnClickListener(this);
        statistics.setOnClickListener(this);
        news.setOnClickListener(this);
        commetary.setOnClickListener(this);
        liveOdds = view.findViewById(R.id.live_odds);
        homeOdd = view.findViewById(R.id.home_odd_button);
        xOdd = view.findViewById(R.id.x_odd_button);
        awayOdd = view.findViewById(R.id.away_odd_button);
        homeOddTxt = view.findViewById(R.id.odd_home);
        xOddTxt = view.findViewById(R.id.odd_x);
        awayOddTxt = view.findViewById(R.id.odd_away);
        selecione = view.findViewById(R.id.selecione);
        adViewHolder = view.findViewById(R.id.ad_view_holder);
        // Kept hidden until an AdMob banner reports onAdLoaded in addSmallBanner.
        adViewHolder.setVisibility(View.GONE);
        WebViewHome webViewHome = new WebViewHome(getContext(), webView, animation, WebViewHome.EVERY_LOAD, null);
        webView.setWebViewClient(webViewHome);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21, so older devices keep the platform default.
        if(Build.VERSION.SDK_INT >= 21)
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Ads are scheduled before the presenter loads content; the small banner waits one second,
        // and interstitials wait even longer.
        addSmallBanner(view);
        addInterstitialBanner();
        presenter = new HomeScreenSRPresenterImpl(this, getArguments(), webView);
        // Logged-in users are reported by getUserR, others by getUserD; "700" is the same value
        // banners are matched on as page index, and tab clicks in onClick report 70001 to 70004
        // instead.
        if(Settings.isLoggedIn(view.getContext())){
            Util.collectUserStats(view.getContext(), "37", Settings.getUserR(view.getContext()), "700");
        } else {
            Util.collectUserStats(view.getContext(), "37", Settings.getUserD(view.getContext()), "700");
        }
        // loadContent runs before createOdds, but createOdds relies only on game and the store,
        // not on anything the presenter loads.
        presenter.loadContent();
        createOdds();
        return view;
    }

    /**
     * After one second, shows the first page "700" banner of type "1" through Commercial, or else
     * an AdMob banner if the status flag allows it, or collapses the banner slot when the list is
     * empty.
     */
    private void addSmallBanner(View view) {
        PictureBanner pictureBanner = view.findViewById(R.id.banner_picture);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(banners.size() > 0){
                    boolean checkCommercial = false;
                    String showAdMob = "";
                    // The first matching banner wins and stops the loop; until then showAdMob is
                    // overwritten on every pass, so it ends as the status of the matched banner or
                    // of the last banner in the list.
                    for(int i = 0; i < banners.size(); i++) {
                        showAdMob = banners.get(i).getGoogleAdMobStatus();
                        if (banners.get(i).getAppPageIndex().equals("700") && banners.get(i).getBannerType().equals("1")) {
                            commercial = new Commercial(view.getContext(), banners.get(i), pictureBanner, ((MainActivity) view.getContext()).openWeb);
                            commercial.loadData(5);
                            checkCommercial = true;
                            break;
                        }
                    }
                    // The AdMob fallback runs only when no type "1" banner matched and that last
                    // status is "1"; for example, with banners of types "4" and "2" and a final
                    // status of "1", the AdMob banner is used.
                    if(!checkCommercial && showAdMob.equals("1")){
                        pictureBanner.setVisibility(View.GONE);
                        // The holder stays hidden until the ad loads, so a failed request leaves
                        // no empty space.
                        adViewHolder.setVisibility(View.GONE);
                        AdView mAdView = new AdView(context);
                        mAdView.setAdSize(AdSize.SMART_BANNER);
                        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                        // Clears the holder first, so it never ends up with more than one ad view.
                        adViewHolder.removeAllViews();
                        adViewHolder.addView(mAdView);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mAdView.loadAd(adRequest);
                        mAdView.setAdListener(new AdListener(){
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                adViewHolder.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    // With an empty list, the picture banner's height is set to zero instead of
                    // hiding it.
                    pictureBanner.getLayoutParams().height = 0;
                }
            }
        }, 1000);

    }

    /**
     * Called on every tab click: after the counter increments, a page "700" type "4" banner whose
     * close delay equals the count is shown, or, with no such banner, an AdMob interstitial is
     * shown on the fourth click.
     */
    private void addClickInterstitial() {
        // Incremented before the checks, so the first click is counted as 1.
        touchCounter++;
        boolean checkInterstitial = false;
        String showAdMob = "";
        if(banners != null && banners.size() > 0){
            for(int i = 0; i < banners.size(); i++){
                showAdMob = banners.get(i).getGoogleAdMobStatus();
                if(banners.get(i).getBannerType().equals("4") && banners.get(i).getAppPageIndex().equals("700")){
                    // Any click interstitial banner for this page suppresses the AdMob fallback
                    checkInterstitial = true;
                    // The close delay is read as a click count: a delay of "3" shows the banner on
                    // the third click only, and later clicks never equal it again.
                    if(touchCounter == Integer.parseInt(banners.get(i).getCloseDelay())) {
                        // Assumes the store holds a Boolean under "gameShowed"; while it is true,
                        // no click interstitial is shown.
                        if(!(Boolean) MyApplication.getInstance().get("gameShowed")){
                            new Commercial(getFragmentManager(), banners.get(i)).loadData(0);
                        }
                        break;
                    }
                }
            }
        }
        // showAdMob holds the status of the last banner examined, as in addSmallBanner; the
        // fallback also needs no type "4" banner for this page, and it fires on click number 4.
        if(banners != null && banners.size() > 0 && !checkInterstitial && showAdMob.equals("1")){
            if(touchCounter == 4) {
                if (!(Boolean) MyApplication.getInstance().get("gameShowed")) {
                    clickInterstitialAd = new InterstitialAd(context);
                    clickInterstitialAd.setAdUnitId("YOUR_CLICK_INTERSTITIAL_AD_UNIT_ID");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    clickInterstitialAd.loadAd(adRequest);
                    clickInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // Shown only from the load callback, so the ad appears once it has
                            // loaded, never while the request is still in flight.
                            if (clickInterstitialAd.isLoaded()) {
                                clickInterstitialAd.show();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Public entry point that dims all three odds labels and rebinds their buttons to the "already
     * placed" message once the match id is in "betMatchIds"; it needs game to be non-null and
     * never restores buttons that are already dimmed.
     */
    public void refreshPicks(){
        if(MyApplication.getInstance().get("betMatchIds") != null){
            if(((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds"))
                    .containsKey(String.valueOf(game.getMatchID()))){
                homeOddTxt.setAlpha((float) 0.3);
                homeOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The message comes from the "betAlreadyExists" term, or the built-in
                        // English text when that term is absent; the "appTerms" map itself has to
                        // exist.
                        String betAlreadyExists = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ?
                                "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                        showDefaultNotification(betAlreadyExists);
                    }
                });
                xOddTxt.setAlpha((float) 0.3);
                xOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String betAlreadyExists = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ?
                                "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                        showDefaultNotification(betAlreadyExists);
                    }
                });
                awayOddTxt.setAlpha((float) 0.3);
                awayOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String betAlreadyExists = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ?
                                "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                        showDefaultNotification(betAlreadyExists);
                    }
                });
            }
        }
    }

    /**
     * Schedules one timed interstitial: the first page "700" type "4" banner with a close delay
     * above 100 is shown through Commercial after its delay, or, with no such banner, an AdMob
     * interstitial is shown after 15 seconds.
     */
    private void addInterstitialBanner() {
        final ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        String showAdMob = "";
        // The AdMob handler and runnable are always created, even when nothing is posted, so
        // onStop can cancel them without a null runnable.
        handlerInterAdMob = new Handler();
        runnableAdMob = new Runnable() {
            @Override
            public void run() {
                // gameShowed is checked again when the runnable fires, so a game shown during the
                // wait suppresses the ad.
                if (!(Boolean) MyApplication.getInstance().get("gameShowed")) {
                    interstitialAd = new InterstitialAd(context);
                    interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                        }
                    });
                }
            }
        };
        if(banners != null) {
            if (banners.size() > 0) {
                boolean checkHandler = false;
                for (int i = 0; i < banners.size(); i++) {
                    showAdMob = banners.get(i).getGoogleAdMobStatus();
                    // Type "4" banners with a delay of 100 or less are left to
                    // addClickInterstitial and do not stop the loop.
                    if (banners.get(i).getBannerType().equals("4") && banners.get(i).getAppPageIndex().equals("700")) {
                        // Close delays above 100 are treated as a timed interstitial (seconds offset by 100)
                        if (Integer.parseInt(banners.get(i).getCloseDelay()) > 100) {
                            checkHandler = true;
                            final Banner banner = banners.get(i);
                            handlerInter = new Handler();
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    // Captures the matched banner in a final local, so the
                                    // runnable shows that exact banner even after the loop has
                                    // moved on.
                                    if (!(Boolean) MyApplication.getInstance().get("gameShowed")) {
                                        new Commercial(getFragmentManager(), banner).loadData(0);
                                    }
                                }
                            };
                            // For example, a close delay of "115" gives (115 - 100) * 1000 = 15000
                            // ms, the same wait as the AdMob fallback.
                            int handlerDelay = (Integer.parseInt(banners.get(i).getCloseDelay()) - 100) * 1000;
                            handlerInter.postDelayed(runnable, handlerDelay);
                            break;
                        }
                    }
                }
                // The fallback needs no timed banner and a last-seen status of "1", and gameShowed
                // is checked both now and again when it fires.
                if (!checkHandler && showAdMob.equals("1")) {
                    if (!(Boolean) MyApplication.getInstance().get("gameShowed")) {
                        handlerInterAdMob.postDelayed(runnableAdMob, 15000);
                    }
                }
            }
        }
    }

    /**
     * Shows the odds row only for a known game when betting is enabled ("1") and the game flag is
     * 2; each of the three buttons then gets one of three behaviours: no odd, already bet, or
     * place a bet.
     */
    private void createOdds() {
        if(game != null){
            if(allLinks.getDroidBetGameEnabled().equals("1") && game.getFlag() == 2){
                liveOdds.setVisibility(View.VISIBLE);
                selecione.setVisibility(View.VISIBLE);
                if(MyApplication.getInstance().get("appTerms") != null){
                    selecione.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo") == null ? "" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo").getTerm());
                }
                // Resets every label and listener first, so a second call does not keep the
                // dimming or handlers from the first one.
                homeOddTxt.setAlpha((float) 1);
                xOddTxt.setAlpha((float) 1);
                awayOddTxt.setAlpha((float) 1);
                homeOdd.setOnClickListener(null);
                awayOdd.setOnClickListener(null);
                xOdd.setOnClickListener(null);
                // An odd of "-" means there is nothing to bet on, so the button is dimmed and only
                // shows the "noOddToBet" message.
                if(game.getHomeOdd().equals("-")){
                    homeOddTxt.setAlpha((float) 0.3);
                    homeOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String noOddToBet = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ?
                                    "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                            showDefaultNotification(noOddToBet);
                        }
                    });
                } else {
                    // A match id found in "betMatchIds" means a bet exists, so the button is
                    // dimmed; with no map stored, betting is allowed.
                    if(MyApplication.getInstance().get("betMatchIds") != null){
                        if(((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds"))
                                .containsKey(String.valueOf(game.getMatchID()))){
                            homeOddTxt.setAlpha((float) 0.3);
                            homeOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String betAlreadyExists = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ?
                                            "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                    showDefaultNotification(betAlreadyExists);
                                }
                            });
                        } else {
                            homeOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Outcome code 1 stands for home; the draw button passes 3 and
                                    // the away button passes 2.
                                    placeBet(1);
                                }
                            });
                        }
                    } else {
                        homeOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                placeBet(1);
                            }
                        });
                    }
                }
                if(game.getxOdd().equals("-")){
                    xOddTxt.setAlpha((float) 0.3);
                    xOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String noOddToBet = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ?
                                    "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                            showDefaultNotification(noOddToBet);
                        }
                    });
                } else {
                    if(MyApplication.getInstance().get("betMatchIds") != null){
                        if(((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds"))
                                .containsKey(String.valueOf(game.getMatchID()))){
                            xOddTxt.setAlpha((float) 0.3);
                            xOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String betAlreadyExists = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ?
                                            "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                    showDefaultNotification(betAlreadyExists);
                                }
                            });
                        } else {
                            xOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The draw button sends outcome code 3 to placeBet.
                                    placeBet(3);
                                }
                            });
                        }
                    } else {
                        xOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                placeBet(3);
                            }
                        });
                    }
                }
                if(game.getAwayOdd().equals("-")){
                    awayOddTxt.setAlpha((float) 0.3);
                    awayOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String noOddToBet = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ?
                                    "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                            showDefaultNotification(noOddToBet);
                        }
                    });
                } else {
                    if(MyApplication.getInstance().get("betMatchIds") != null){
                        if(((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds"))
                                .containsKey(String.valueOf(game.getMatchID()))){
                            awayOddTxt.setAlpha((float) 0.3);
                            awayOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String betAlreadyExists = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ?
                                            "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                    showDefaultNotification(betAlreadyExists);
                                }
                            });
                        } else {
                            awayOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The away button sends outcome code 2 to placeBet.
                                    placeBet(2);
                                }
                            });
                        }
                    } else {
                        awayOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                placeBet(2);
                            }
                        });
                    }
                }
                // The home and away buttons show the team short names, and the draw button shows
                // the upper-cased "betDraw" term, or "DRAW" when that term is missing.
                homeOddTxt.setText(game.getHomeShortName());
                // When no terms map is stored, the draw label keeps the text it already has from
                // the layout.
                if(MyApplication.getInstance().get("appTerms") != null){
                    xOddTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw") == null ? "DRAW" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw").getTerm().toUpperCase());
                }
                awayOddTxt.setText(game.getAwayShortName());
            } else {
                // Betting disabled, or a flag other than 2, hides both the row and its instruction
                // text.
                liveOdds.setVisibility(View.GONE);
                selecione.setVisibility(View.GONE);
            }
        } else {
            liveOdds.setVisibility(View.GONE);
            selecione.setVisibility(View.GONE);
        }
    }

    /**
     * Shows an error-style banner in MainActivity's notification view; a call made while the view
     * is already visible is dropped, so only one message shows at a time.
     */
    public void showDefaultNotification(String message) {
        if(((MainActivity) context).notification.getVisibility() == View.GONE){
            ((MainActivity) context).notification.setVisibility(View.VISIBLE);
            // The 2000 and 500 passed here add up to the 2500 ms delay below, after which the view
            // is hidden and can take the next message.
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR,
                    context,
                    message,
                    (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"),
                    ((MainActivity) context).notification,
                    2000,
                    500);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) context).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

    /**
     * Picks the bet dialog for an outcome code; users whose getUserR is "0" get PlaceBetDialog
     * when DroidRealBet is "1" or "0", and get no dialog for any other value.
     */
    public void placeBet(int gameType) {
        if (Settings.getUserR(getContext()).equals("0")) {
            if (allLinks.getDroidRealBet().equals("1")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date strDate = new Date();
                Calendar currentDate = Calendar.getInstance();
                Date date = new Date();
                try {
                    // An unparsable date is ignored, and strDate keeps the Date created just
                    // above.
                    strDate = sdf.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {
                }
                // An empty start date counts as already active.
                if (allLinks.getActiveRealBetFromDate().equals("") || date.after(strDate)) {
                    placeBetDialog = new PlaceBetDialog(getContext(), game, this.teamTerms, gameType, leagueName, leagueId);
                    placeBetDialog.showDialog();
                } else {
                    PlaceBetDialog pbd = new PlaceBetDialog(getContext(), game, this.teamTerms, gameType, leagueName, leagueId);
                    pbd.showDialog();
                }
            } else if (allLinks.getDroidRealBet().equals("0")) {
                PlaceBetDialog pbd = new PlaceBetDialog(getContext(), game, this.teamTerms, gameType, leagueName, leagueId);
                pbd.showDialog();
            }
        } else if (!Settings.getUserR(getContext()).equals("0")) {
            // Users with no nickname are sent to the 18+ verification dialog, which receives the
            // same bet details.
            if (Settings.getNickName(getContext()).equals("")) {
                verification18Dialog = new Verification18Dialog((MainActivity) getContext(), game, this.teamTerms, gameType, leagueName, leagueId);
                verification18Dialog.showDialog();
            } else {
                if (allLinks.getDroidRealBet().equals("1")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date strDate = new Date();
                    Calendar currentDate = Calendar.getInstance();
                    Date date = new Date();
                    try {
                        strDate = sdf.parse(allLinks.getActiveRealBetFromDate());
                    } catch (Exception e) {
                    }
                    if (allLinks.getActiveRealBetFromDate().equals("") || date.after(strDate)) {
                        // Popup "1" always opens GameBetDialog and "0" always opens
                        // PlaceBetDialog; any other value is parsed as a bet count threshold N.
                        if (!allLinks.getDroidBetPopup().equals("1")) {
                            if (allLinks.getDroidBetPopup().equals("0")) {
                                placeBetDialog = new PlaceBetDialog(getContext(), game, this.teamTerms, gameType, leagueName, leagueId);
                                placeBetDialog.showDialog();
                            } else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.oblemex.settings.Settings.getNUmberUserBets(getContext()))) {
                                gameBetDialog = new GameBetDialog(getContext(), game, this.teamTerms, gameType, leagueName, leagueId);
                                gameBetDialog.showDialog();
                            } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.oblemex.settings.Settings.getNUmberUserBets(getContext()))) {
                                placeBetDialog = new PlaceBetDialog(getContext(), game, this.teamTerms, gameType, leagueName, leagueId);
                                placeBetDialog.showDialog();
                            }
                        } else {
                            gameBetDialog = new GameBetDialog(getContext(), game, this.teamTerms, gameType, leagueName, leagueId);
                            gameBetDialog.showDialog();
                        }
                    } else {
                        PlaceBetDialog pbd = new PlaceBetDialog(getContext(), game, this.teamTerms, gameType, leagueName, leagueId);
                        pbd.showDialog();
                    }
                } else if (allLinks.getDroidRealBet().equals("0")) {
                    PlaceBetDialog pbd = new PlaceBetDialog(getContext(), game, this.teamTerms, gameType, leagueName, leagueId);
                    pbd.showDialog();
                }
            }
        }
    }

    /**
     * Each tab click counts toward the click interstitial, then asks the presenter to switch
     * content, then reports the stats code for that tab.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.main_home:
                addClickInterstitial();
                presenter.homeClicked();
                if(Settings.isLoggedIn(v.getContext())){
                    Util.collectUserStats(v.getContext(), "37", Settings.getUserR(v.getContext()), "700");
                } else {
                    Util.collectUserStats(v.getContext(), "37", Settings.getUserD(v.getContext()), "700");
                }
                break;
            case R.id.head_to_head:
                addClickInterstitial();
                presenter.headToHeadClicked();
                if(Settings.isLoggedIn(v.getContext())){
                    Util.collectUserStats(v.getContext(), "37", Settings.getUserR(v.getContext()), "70001");
                } else {
                    Util.collectUserStats(v.getContext(), "37", Settings.getUserD(v.getContext()), "70001");
                }
                break;
            case R.id.statistics:
                addClickInterstitial();
                presenter.statisticsClicked();
                if(Settings.isLoggedIn(v.getContext())){
                    Util.collectUserStats(v.getContext(), "37", Settings.getUserR(v.getContext()), "70002");
                } else {
                    Util.collectUserStats(v.getContext(), "37", Settings.getUserD(v.getContext()), "70002");
                }
                break;
            case R.id.news:
                addClickInterstitial();
                presenter.newsClicked();
                if(Settings.isLoggedIn(v.getContext())){
                    Util.collectUserStats(v.getContext(), "37", Settings.getUserR(v.getContext()), "70003");
                } else {
                    Util.collectUserStats(v.getContext(), "37", Settings.getUserD(v.getContext()), "70003");
                }
                break;
            case R.id.comentary:
                addClickInterstitial();
                presenter.commentaryClicked();
                if(Settings.isLoggedIn(v.getContext())){
                    Util.collectUserStats(v.getContext(), "37", Settings.getUserR(v.getContext()), "70004");
                } else {
                    Util.collectUserStats(v.getContext(), "37", Settings.getUserD(v.getContext()), "70004");
                }
                break;
        }
    }

    /**
     * Cancels the timed interstitial and the AdMob interstitial if they have not fired yet and
     * drops both handlers; they are created again only in onCreateView, so resuming without a new
     * view schedules none.
     */
    @Override
    public void onStop() {
        if(handlerInterAdMob != null){
            if(runnableAdMob != null) {
                handlerInterAdMob.removeCallbacks(runnableAdMob);
            }
            handlerInterAdMob = null;
        }
        if(handlerInter != null){
            if(runnable != null){
                handlerInter.removeCallbacks(runnable);
            }
            handlerInter = null;
        }
        // Sets "checkSR" to true in the shared store each time the fragment stops.
        MyApplication.getInstance().set("checkSR", true);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stores this fragment under "fragment" on each resume, so the latest resumed instance is
        // the one held there.
        MyApplication.getInstance().set("fragment", this);
    }

    /**
     * Callback for the presenter: loads the URL it chose into the shared WebView.
     */
    @Override
    public void showGame(String url) {
        webView.loadUrl(url);
    }

    /**
     * Builds the argument bundle with "home" and "livegame"; onCreateView reads only "home" from
     * it directly, and passes the whole bundle on to the presenter.
     */
    public static HomeScreenSR newInstance(String liveGame, boolean home){
        Bundle args = new Bundle();
        args.putBoolean("home", home);
        args.putString("livegame", liveGame);
        HomeScreenSR fragment = new HomeScreenSR();
        fragment.setArguments(args);
        return fragment;
    }
}
