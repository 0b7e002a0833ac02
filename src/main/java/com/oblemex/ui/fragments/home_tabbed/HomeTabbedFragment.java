/*
 * Builds a home screen with a collapsible header (a banner ad, a web match widget and
 * home/draw/away bet buttons) above a horizontal, page-snapping RecyclerView. The RecyclerView has
 * three pages: top news, latest news and videos. This class fetches nothing itself: onViewCreated
 * reads everything from the MyApplication key-value store when firstRun is set, and a
 * RefreshDataEvent rereads it later. Taps on the tab headers scroll the pager, and the pager's
 * scroll callbacks move the header's bold text and indicator. EventBus delivery is live only
 * between onStart and onStop, so item-click, refresh and pick events reach the fragment only while
 * it is started. onDestroyView saves each page's scroll state, and the next onViewCreated hands
 * those states to the new adapter.
 */
package com.oblemex.ui.fragments.home_tabbed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblemex.R;
import com.oblemex.fantasygame.GameBetDialog;
import com.oblemex.fantasygame.PlaceBetDialog;
import com.oblemex.fantasygame.Verification18Dialog;
import com.oblemex.models.events.RefreshDataEvent;
import com.oblemex.models.events.RefreshPicksEvent;
import com.oblemex.models.pojo.AllLinks;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.Games;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.models.pojo.TeamTerms;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.activities.YouTubeActivity;
import com.oblemex.ui.fragments.HomeScreenDetailsFragment;
import com.oblemex.ui.fragments.base.BaseFragment;
import com.oblemex.ui.fragments.home.MyWebViewClient;
import com.oblemex.ui.fragments.home_tabbed.main.HomeMainRVAdapter;
import com.oblemex.ui.fragments.home_tabbed.rv_viewpager.PagerSnapHelperCustom;
import com.oblemex.ui.fragments.sports_radar.HomeScreenSR;
import com.oblemex.util.NewsUtils;
import com.oblemex.util.StringUtils;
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
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Apart from the bound views, the fields keep their values while the view is destroyed and
 * recreated, so a later onViewCreated reuses the data they hold instead of reading it again.
 */
public class HomeTabbedFragment extends BaseFragment {

    /**
     * These option codes go unchanged through placeBet into the bet dialogs; away is 2 and draw is
     * 3, so renumbering them changes what every dialog receives.
     */
    private static final int HOME_BET = 1;
    private static final int DRAW_BET = 3;
    private static final int AWAY_BET = 2;
    /**
     * ButterKnife fills these in onViewCreated, so none of them may be touched before bind has run
     * for the current view.
     */
    @BindView(R.id.clFragmentTabbedHome)
    CoordinatorLayout clFragmentTabbedHome;
    @BindView(R.id.adspace)
    RelativeLayout adSpace;
    @BindView(R.id.wvWeb)
    WebView webView;
    @BindView(R.id.live_odds)
    ConstraintLayout betOdds;
    @BindView(R.id.explain)
    TextView explainTxt;
    @BindView(R.id.home_odd_button)
    LinearLayout homeOdd;
    @BindView(R.id.away_odd_button)
    LinearLayout awayOdd;
    @BindView(R.id.x_odd_button)
    LinearLayout xOdd;
    @BindView(R.id.odd_x)
    TextView xOddTxt;
    @BindView(R.id.home_header)
    ConstraintLayout homeTabHeader;
    @BindView(R.id.odd_home)
    TextView homeOddTxt;
    @BindView(R.id.odd_away)
    TextView awayOddTxt;
    @BindView(R.id.rlHidablePart)
    LinearLayout hidablePart;
    @BindView(R.id.rvHomeTabbed)
    RecyclerView tabbedRV;
    @BindView(R.id.banner_header)
    PictureBanner pictureBanner;
    @BindView(R.id.tvTopNewsHeader)
    TextView tvTopNewsHeader;
    @BindView(R.id.tvLatestNewsHeader)
    TextView tvLatestNewsHeader;
    @BindView(R.id.tvVideosHeader)
    TextView tvVideosHeader;
    @BindView(R.id.topNewsIndicator)
    View topNewsIndicator;
    @BindView(R.id.latestNewsIndicator)
    View latestNewsIndicator;
    @BindView(R.id.videosIndicator)
    View videosIndicator;

    /**
     * Keyed by the slot each banner fills in the latest-news list (1, 3, 5 and 8); a slot with no
     * stored banner simply has no key.
     */
    private SparseArray<Banner> bannerSparseArray;
    /**
     * Labels for the news item kinds under keys 1, 2 and 3, filled by setNewsTypeTerms and handed
     * to the adapter.
     */
    private SparseArray<String> newsTypeTerms;
    /**
     * The three page entries of the main pager; their order fixes page indices 0, 1 and 2, which
     * the header handlers and updateHeaderState rely on.
     */
    private List<String> mainRVItems;
    private HomeMainRVAdapter homeMainRVAdapter;
    private LinearLayoutManager homeTabbedRVllm;
    private List<HomeScreenNews> topNews, latestNews, videoNews;
    private ArrayList<HomeScreenNews> topNewsFiltered, latestNewsFiltered;
    /**
     * topNewsEmpty is set to true by getTopNews when it had to insert the placeholder item.
     */
    private boolean topNewsHeader, topNewsEmpty;
    /**
     * Scroll states of the three inner lists, captured in onDestroyView and restored into the next
     * adapter so each page reopens where it was left.
     */
    private Parcelable topNewsLMState, latestNewsLMState, videoNewsLMState;
    private PlaceBetDialog placeBetDialog;
    private Verification18Dialog verification18Dialog;
    private GameBetDialog gameBetDialog;
    private FragmentManager fragmentManager;
    private AlphaAnimation animation;
    private String topNewsHeaderText;
    private String latestNewsHeaderText;
    private Context context;
    private Typeface latoBold;
    private Typeface latoRegular;
    private PagerSnapHelperCustom pagerSnapHelper;
    private HomeHeaderScrollingBehavior homeHeaderScrollingBehavior;
    private LinkedHashMap<String, AppTerm> appTerms;
    private LinkedHashMap<String, TeamTerms> teamTerms;
    private AllLinks allLinks;
    private Games homeGame;
    /**
     * Reset to false by every addHeaderBanner call and set by the first successful Google ad load
     * after it.
     */
    private boolean moved = false;
    private boolean topHeaderAdExists = false;
    private int topHeaderAdHeight = 0;
    private int initialHeight;

    /**
     * Stays empty unless the stored links object exists; it is passed on to the pre-roll
     * Commercial in openVideoNews.
     */
    String gcmKey = "";

    @Override
    public void onStart() {
        // Registration is paired with the unregister in onStop; EventBus rejects registering the
        // same subscriber twice, so the two calls must stay balanced.
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super keeps events from arriving while the fragment is being
        // stopped.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The enter transition waits until onViewCreated has bound and filled the views, and
        // startPostponedEnterTransition at its end releases it.
        postponeEnterTransition();
        return inflater.inflate(R.layout.fragment_tabbed_home_2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because every later step in this method reads or changes a bound
        // view.
        ButterKnife.bind(this, view);
        context = view.getContext();
        // A new layout manager is made for each view because a LayoutManager can belong to only
        // one RecyclerView, and the old RecyclerView is gone after onDestroyView.
        homeTabbedRVllm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) hidablePart.getLayoutParams();
        // The header behaviour is kept across view recreation so the height set by the refresh
        // handler survives; only its child view is pointed at the newly inflated header.
        if(homeHeaderScrollingBehavior == null)
            homeHeaderScrollingBehavior = new HomeHeaderScrollingBehavior(context);
        homeHeaderScrollingBehavior.setChildView(hidablePart);
        layoutParams.setBehavior(homeHeaderScrollingBehavior);
        CoordinatorLayout.LayoutParams recyclerVeiewParams = (CoordinatorLayout.LayoutParams) tabbedRV.getLayoutParams();
        // getDimension already returns pixels, and applyDimension with COMPLEX_UNIT_PX returns its
        // input unchanged, so the offset is 45dp in pixels truncated to an int, for example 135 at
        // density 3.
        recyclerVeiewParams.setBehavior(new MainRvScrollingBehavior((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._45dp), context.getResources().getDisplayMetrics())));
        CoordinatorLayout.LayoutParams homeTabParams = (CoordinatorLayout.LayoutParams) homeTabHeader.getLayoutParams();
        homeTabParams.setBehavior(new HomeTabLayoutScrollingBehaviour());
        // On the first run every piece of data is read from the store; otherwise the lists, terms
        // and game kept in fields are reused and only the views are rebuilt from them.
        if (firstRun) {
            // Fades a tapped odd button from full to 20% opacity as tap feedback;
            // setupAvailableOdds shares this one instance across all three buttons.
            animation = new AlphaAnimation(1F, 0.2F);
            fragmentManager = getFragmentManager();
            latoBold = (Typeface) MyApplication.getInstance().get("BariolBold");
            latoRegular = (Typeface) MyApplication.getInstance().get("BariolDefault");
            allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
            appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
            teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms");
            // appTerms must be loaded first, since both helpers look terms up in it and would
            // throw on a null map.
            setHeaderTexts();
            setNewsTypeTerms();
            homeGame = (Games) MyApplication.getInstance().get("homeMatchOdds");
            // getTopNews may insert a placeholder, and the filtered copies below are taken
            // afterwards, so the top-news copy includes that placeholder.
            topNews = this.getTopNews();
            latestNews = this.getLatestNews();
            videoNews = this.getVideoNews();
            topNewsFiltered = this.getNewsListFiltered(topNews);
            latestNewsFiltered = this.getNewsListFiltered(latestNews);
            // These strings only serve as the pager's three items; the adapter is built with the
            // actual news lists separately.
            mainRVItems = new ArrayList<>();
            mainRVItems.add("TOP NEWS");
            mainRVItems.add("LATEST NEWS");
            mainRVItems.add("VIDEOS");
            pagerSnapHelper = new PagerSnapHelperCustom();
            // The banner map is built before setupRecyclerView because the adapter is constructed
            // with it.
            addBannersToLatestNews();
            addHeaderBanner();
            this.addSportsRadarView();
            this.addBettingOdds();
            setupRecyclerView();
        } else {
            setHeaderTexts();
            setNewsTypeTerms();
            addHeaderBanner();
            addBannersToLatestNews();
            addSportsRadarView();
            addBettingOdds();
            setupRecyclerView();
        }
        // This local shadows the field and rereads the store, so gcmKey follows the stored links
        // even when the field holds an older object.
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        if (allLinks != null) {
            gcmKey = allLinks.getGcmApiKey();
        }
        // Releases the transition postponed in onCreateView now that the views are filled.
        startPostponedEnterTransition();
    }

    /**
     * Reuses the existing array on later runs, overwriting keys 1 to 3 with the stored terms or
     * with English fallbacks when a term is missing.
     */
    private void setNewsTypeTerms() {
        if (newsTypeTerms == null) {
            newsTypeTerms = new SparseArray<>(3);
        }
        if(appTerms.get("homeNews") != null) {
            newsTypeTerms.put(1,appTerms.get("homeNews").getTerm());
        } else {
            newsTypeTerms.put(1, "News");
        }
        if(appTerms.get("homeFacebook") != null) {
            newsTypeTerms.put(2, appTerms.get("homeFacebook").getTerm());
        } else {
            newsTypeTerms.put(2, "Facebook");
        }
        if(appTerms.get("homeYoutube") != null) {
            newsTypeTerms.put(3, appTerms.get("homeYoutube").getTerm());
        } else {
            newsTypeTerms.put(3, "Youtube");
        }
    }

    private void setHeaderTexts() {
        // The store must hold a Boolean under this key, because casting a missing value to boolean
        // unboxes null and throws NullPointerException.
        topNewsHeader = (boolean) MyApplication.getInstance().get("topNewsHeader");
        // The flag decides whether the first tab is titled from the top-news term or from the
        // most-read term.
        if (topNewsHeader) {
            if (appTerms.get("topNews") != null) {
                topNewsHeaderText = appTerms.get("topNews").getTerm();

            }
        } else {
            if (appTerms.get("mostReadNews") != null) {
                topNewsHeaderText = appTerms.get("mostReadNews").getTerm();
            }
        }
        // When the chosen term is missing, the previous header text is kept; on a first run that
        // is null, which a TextView shows as empty text.
        tvTopNewsHeader.setText(topNewsHeaderText);

        // When the term is missing, the latest-news header keeps the text it already shows.
        if (appTerms.get("latestNews") != null) {
            latestNewsHeaderText = appTerms.get("latestNews").getTerm();
            tvLatestNewsHeader.setText(latestNewsHeaderText);
        }

        if (appTerms.get("menuVideo") != null) {
            tvVideosHeader.setText(appTerms.get("menuVideo").getTerm());
        }
    }


    private List<HomeScreenNews> getTopNews() {
        // The stored list must be non-null; when it is empty, a placeholder built from the noData
        // term, which must exist, is added to the list object the store returned.
        List<HomeScreenNews> data = (List<HomeScreenNews>) MyApplication.getInstance().get("topNewsList");
        if (data.isEmpty()) {
            topNewsEmpty = true;
            HomeScreenNews dummy = new HomeScreenNews();
            dummy.setNewsTitle(appTerms.get("noData").getTerm());
            dummy.setRecyclerType("1000");
            data.add(dummy);
        }
        return data;
    }

    private List<HomeScreenNews> getLatestNews() {
        return (List<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList");
    }

    private List<HomeScreenNews> getVideoNews() {
        return (List<HomeScreenNews>) MyApplication.getInstance().get("homeYoutubeFeed");
    }

    private void addBannersToLatestNews() {

        // A fresh map is built on every call, so a banner removed from the store also disappears
        // after a refresh.
        bannerSparseArray = new SparseArray<>(4);

        Banner banner1 = (Banner) MyApplication.getInstance().get("home1stPositionBanner");
        Banner banner3 = (Banner) MyApplication.getInstance().get("home3rdPositionBanner");
        Banner banner5 = (Banner) MyApplication.getInstance().get("home5thPositionBanner");
        Banner banner8 = (Banner) MyApplication.getInstance().get("home8thPositionBanner");
        if (banner1 != null)
            bannerSparseArray.put(1, banner1);

        if (banner3 != null)
            bannerSparseArray.put(3, banner3);

        if (banner5 != null)
            bannerSparseArray.put(5, banner5);

        if (banner8 != null)
            bannerSparseArray.put(8, banner8);

    }

    /**
     * Clears the state of the previous call, then shows either the picture banner (type 1 with
     * banner type "1") or a Google AdView; with no stored banner both spaces stay hidden.
     */
    public void addHeaderBanner() {
        Banner banner = (Banner) MyApplication.getInstance().get("homeHeaderBanner");
        moved = false;
        topHeaderAdExists = false;

        adSpace.setVisibility(View.GONE);
        pictureBanner.setVisibility(View.GONE);
        // A refresh drops the Google banner added by the one before.
        if (adSpace.getChildCount() > 0) ((AdView) adSpace.getChildAt(0)).destroy();
        adSpace.removeAllViews();

        if (banner != null) {
            if (banner.getType() == 1 && banner.getBannerType().equals("1")) {
                pictureBanner.setVisibility(View.VISIBLE);
                // The host must be MainActivity, since the context is cast to it to reach openWeb.
                Commercial mCommercial = new Commercial(context, banner, pictureBanner, ((MainActivity) context).openWeb);
                mCommercial.loadData(0);
                topHeaderAdExists = true;

            } else {
                pictureBanner.setVisibility(View.GONE);
                AdView googleBannerView = new AdView(context);
                googleBannerView.setAdSize(AdSize.BANNER);
                googleBannerView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                // adSpace stays GONE after the view is added and becomes visible only when
                // onAdLoaded reports content.
                adSpace.addView(googleBannerView);

                // Request for Ads
                AdRequest adRequest = new AdRequest.Builder().build();


                // Load ads into Banner Ads
                googleBannerView.loadAd(adRequest);
                // Set the adListener
                googleBannerView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The space is revealed only when an ad has actually loaded, so a failed
                        // request never leaves an empty gap.
                        adSpace.setVisibility(View.VISIBLE);
                        if (!moved) {
                            // getGoogleAdTopHeaderHeight is always positive (for example 138 at
                            // density 2.75), so this comparison holds unless the sum overflows,
                            // and the first load after each addHeaderBanner sets moved.
                            if (initialHeight < initialHeight + getGoogleAdTopHeaderHeight()) {
                                moved = true;

                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        // A failed request keeps the ad space collapsed.
                        adSpace.setVisibility(View.GONE);
                    }
                });


            }
        }
    }

    /**
     * allLinks must be non-null; a home match ID of "0" hides the widget, and any other ID loads
     * it into the web view.
     */
    private void addSportsRadarView() {
        String home_match = this.allLinks.getHomeMatchID();

        if (!home_match.equals("0")) {
            webView.setWebViewClient(new MyWebViewClient("Esta aplicaci\u00f3n requiere conexi\u00f3n a internet."));
            // The loaded page gets both DOM storage and JavaScript.
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setVisibility(View.VISIBLE);
            // A small state machine tells a tap from a drag. DOWN then UP opens the match
            // fragment. DOWN, any MOVE and then UP only resets the state, since there is no
            // movement threshold. The listener returns false, so the WebView still receives every
            // event for its own scrolling.
            webView.setOnTouchListener(new View.OnTouchListener() {
                public static final int FINGER_RELEASED = 0;
                public static final int FINGER_TOUCHED = 1;
                public static final int FINGER_DRAGGING = 2;
                public static final int FINGER_UNDEFINED = 3;
                private int fingerState = FINGER_RELEASED;

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            fingerState = FINGER_TOUCHED;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // A MOVE counts as dragging only when it follows a DOWN or an earlier
                            // MOVE; one arriving in any other state marks the gesture undefined.
                            if (fingerState == FINGER_TOUCHED || fingerState == FINGER_DRAGGING)
                                fingerState = FINGER_DRAGGING;
                            else fingerState = FINGER_UNDEFINED;
                            break;
                        case MotionEvent.ACTION_UP:
                            if (fingerState != FINGER_DRAGGING) {
                                fingerState = FINGER_RELEASED;

                                HomeScreenSR f = HomeScreenSR.newInstance(HomeTabbedFragment.this.allLinks.getHomeMatchID(), true);
                                // The match fragment is added on top rather than replacing this
                                // one, so the home view stays alive and Back returns to it.
                                fragmentManager.beginTransaction().add(R.id.fragment_main, f).addToBackStack(null).commit();

                            } else if (fingerState == FINGER_DRAGGING)
                                fingerState = FINGER_RELEASED;
                            else
                                fingerState = FINGER_UNDEFINED;
                            break;
                        default:
                            fingerState = FINGER_UNDEFINED;
                    }
                    return false;
                }
            });
            // An alpha of zero makes the web view's background fully transparent, so the layout
            // behind it shows through.
            webView.setBackgroundColor(0x00FFFFFF);
            String dst = Utils.dayLightSavingTime();

            // The match ID, the daylight-saving suffix from Utils and the user's language are all
            // concatenated into the query string.
            String url = "https://sports.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=2&match=" + HomeTabbedFragment.this.allLinks.getHomeMatchID() + dst + "&apid=YOUR_APP_ID&lang=" + Settings.getLanguage(context);
            webView.loadUrl(url);

        } else {
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * Flag 1 shows only the explanation text with the who-will-win term and hides the buttons.
     * Flag 2 shows the buttons when the bet game is enabled with "1". With no game both are
     * hidden, and any other flag leaves their visibility as it was.
     */
    private void addBettingOdds() {
        if (homeGame != null) {
            if (appTerms.get("homeGameBetInfo") != null) {
                explainTxt.setText(appTerms.get("homeGameBetInfo").getTerm());
            } else {
                explainTxt.setText("Select the game results");
            }
            // Flag 1 overwrites the text set just above with the who-will-win term or its
            // fallback.
            if (homeGame.getFlag() == 1) {
                if (appTerms.get("whoWillWinn") != null) {
                    explainTxt.setText(appTerms.get("whoWillWinn").getTerm());
                } else {
                    explainTxt.setText("Who will win?");
                }
            }

            // Games already bet on are stored as keys of the betMatchIds map in string form, so
            // the match ID is converted before the lookup.
            String matchID = String.valueOf(homeGame.getMatchID());
            if (homeGame.getFlag() == 2) {
                if (allLinks.getDroidBetGameEnabled().equals("1")) {
                    explainTxt.setVisibility(View.VISIBLE);
                    betOdds.setVisibility(View.VISIBLE);
                    homeOddTxt.setText(homeGame.getHomeShortName());
                    awayOddTxt.setText(homeGame.getAwayShortName());
                    if (appTerms.get("betDraw") != null) {
                        xOddTxt.setText(appTerms.get("betDraw").getTerm());
                    } else {
                        xOddTxt.setText("DRAW");
                    }


                    // A home odd of "-" means no odds are offered, and the whole button row is
                    // hidden.
                    if (homeGame.getHomeOdd().equals("-")) {
                        betOdds.setVisibility(View.GONE);
                    } else {
                        LinkedHashMap<String, Object> betMatchIDs = (LinkedHashMap<String, Object>) MyApplication.getInstance().get("betMatchIds");

                        // When betMatchIds is missing, neither branch runs, so the buttons keep
                        // whatever click listeners they had before, which is none on a first run.
                        if (betMatchIDs != null) {
                            // For a game already bet on, the labels are dimmed to 40% and every
                            // button only shows the already-placed message.
                            if (betMatchIDs.containsKey(matchID)) {
                                homeOddTxt.setAlpha(0.4f);
                                homeOdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        placedBet();
                                    }
                                });
                                awayOddTxt.setAlpha(0.4f);
                                awayOdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        placedBet();
                                    }
                                });
                                xOddTxt.setAlpha(0.4f);
                                xOdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        placedBet();
                                    }
                                });
                            } else setupAvailableOdds();
                        }
                    }
                } else {
                    explainTxt.setVisibility(View.GONE);
                    betOdds.setVisibility(View.GONE);
                }
            } else if (homeGame.getFlag() == 1) {
                explainTxt.setVisibility(View.VISIBLE);
                betOdds.setVisibility(View.GONE);
            }
        } else {
            explainTxt.setVisibility(View.GONE);
            betOdds.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the betAlreadyExists term when present and the English text otherwise.
     */
    private void placedBet() {
        String message = "Bet already placed!";
        if(appTerms.get("betAlreadyExists") != null) {
            message = appTerms.get("betAlreadyExists").getTerm();
        }
        showDefaultNotification(message);
    }

    /**
     * Only one message shows at a time: if the notification view is already visible, the new
     * message is dropped. Otherwise the view is hidden again after 2500 ms. The store must hold a
     * Long and an Integer under the two size keys for the unboxing casts.
     */
    private void showDefaultNotification(String message) {
        if(((MainActivity)context).notification.getVisibility() == View.GONE) {
            ((MainActivity)context).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, message, (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"),
                    ((MainActivity) context).notification, 2000, 500);

            // A Handler made with no arguments binds to the calling thread's looper, which is the
            // main thread for all callers in this class.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) context).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

    /**
     * Each click handler reads homeGame when tapped, so after a refresh the buttons act on the new
     * game without being set up again. A "-" for the draw or away odd hides the whole row, as the
     * home odd does in addBettingOdds.
     */
    private void setupAvailableOdds() {
        homeOdd.setAlpha(1f);
        homeOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                if (homeGame.getHomeOdd().equals("-")) {
                    noOdds();
                } else {
                    placeBet(HOME_BET);
                }
            }
        });
        if (homeGame.getxOdd().equals("-")) {
            betOdds.setVisibility(View.GONE);
        }
        xOdd.setAlpha(1f);
        xOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                if (homeGame.getxOdd().equals("-")) {
                    noOdds();
                } else {
                    placeBet(DRAW_BET);
                }
            }
        });
        if (homeGame.getAwayOdd().equals("-")) {
            betOdds.setVisibility(View.GONE);
        }
        awayOdd.setAlpha(1f);
        awayOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                if (homeGame.getAwayOdd().equals("-")) {
                    noOdds();
                } else {
                    placeBet(AWAY_BET);
                }
            }
        });
    }

    /**
     * With user flag "0", a PlaceBetDialog opens when the real-bet flag is "1" or "0", and nothing
     * happens for any other value. Otherwise, an empty nickname opens Verification18Dialog, and a
     * live game (flag 1) only shows a notification. Every other case takes the real-bet and popup
     * rules below.
     */
    private void placeBet(int optType) {
        // This Settings is the imported esports one; the bet-count call below names the other
        // Settings class in full because both share a simple name.
        if (Settings.getUserR(context).equals("0")) {
            if (allLinks.getDroidRealBet().equals("1")) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date sqldate = new Date();
                Calendar cal = Calendar.getInstance();
                Date today = new Date();
                try {
                    // yyyy-MM-dd parses to local midnight of that day; an empty or malformed value
                    // throws, the empty catch swallows it, and sqldate keeps the current time.
                    sqldate = dateFormat.parse(allLinks.getActiveRealBetFromDate());

                } catch (Exception e) {
                }
                // Whether or not the start date has passed, this branch shows PlaceBetDialog with
                // the same arguments.
                if (!allLinks.getActiveRealBetFromDate().equals("")) {
                    if (today.after(sqldate)) {
                        placeBetDialog = new PlaceBetDialog(context, homeGame, teamTerms, optType, allLinks.getHomeTournamentName(), allLinks.getHomeMatchID());
                        placeBetDialog.showDialog();
                    } else {
                        placeBetDialog = new PlaceBetDialog(context, homeGame, teamTerms, optType, allLinks.getHomeTournamentName(), allLinks.getHomeMatchID());
                        placeBetDialog.showDialog();
                    }
                } else {
                    placeBetDialog = new PlaceBetDialog(context, homeGame, teamTerms, optType, allLinks.getHomeTournamentName(), allLinks.getHomeMatchID());
                    placeBetDialog.showDialog();
                }
            } else if (allLinks.getDroidRealBet().equals("0")) {
                placeBetDialog = new PlaceBetDialog(context, homeGame, teamTerms, optType, allLinks.getHomeTournamentName(), allLinks.getHomeMatchID());
                placeBetDialog.showDialog();
            }
        } else if (!Settings.getUserR(context).equals("0")) {
            if (Settings.getNickName(context).equals("")) {
                // The dialog takes a MainActivity, so the context cast requires that host.
                verification18Dialog = new Verification18Dialog((MainActivity) context, homeGame, teamTerms, optType, allLinks.getHomeTournamentName(), allLinks.getHomeMatchID());
                verification18Dialog.showDialog();
            } else {
                // A game with flag 1 counts as live, and betting on it is refused.
                if (homeGame.getFlag() != 1) {
                    if (allLinks.getDroidRealBet().equals("1")) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date sqldate = new Date();
                        Calendar cal = Calendar.getInstance();
                        Date today = new Date();
                        try {
                            sqldate = dateFormat.parse(allLinks.getActiveRealBetFromDate());

                        } catch (Exception e) {

                        }
                        // While a set real-bet start date has not yet been reached, the plain
                        // PlaceBetDialog is shown whatever the popup setting says.
                        if (!allLinks.getActiveRealBetFromDate().equals("") && !today.after(sqldate)) {
                            placeBetDialog = new PlaceBetDialog(context, homeGame, teamTerms, optType, allLinks.getHomeTournamentName(), allLinks.getHomeMatchID());
                            placeBetDialog.showDialog();
                        } else if (allLinks.getDroidBetPopup().equals("1")) {
                            gameBetDialog = new GameBetDialog(context, homeGame, teamTerms, optType, allLinks.getHomeTournamentName(), allLinks.getHomeMatchID());
                            gameBetDialog.showDialog();
                        } else if (allLinks.getDroidBetPopup().equals("0")) {
                            placeBetDialog = new PlaceBetDialog(context, homeGame, teamTerms, optType, allLinks.getHomeTournamentName(), allLinks.getHomeMatchID());
                            placeBetDialog.showDialog();
                        } else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.oblemex.settings.Settings.getNUmberUserBets(context)))
                        {
                            gameBetDialog = new GameBetDialog(context, homeGame, teamTerms, optType, allLinks.getHomeTournamentName(), allLinks.getHomeMatchID());
                            gameBetDialog.showDialog();
                        } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.oblemex.settings.Settings.getNUmberUserBets(context)))
                        {
                            placeBetDialog = new PlaceBetDialog(context, homeGame, teamTerms, optType, allLinks.getHomeTournamentName(), allLinks.getHomeMatchID());
                            placeBetDialog.showDialog();
                        }
                    } else if (allLinks.getDroidRealBet().equals("0")) {
                        placeBetDialog = new PlaceBetDialog(context, homeGame, teamTerms, optType, allLinks.getHomeTournamentName(), allLinks.getHomeMatchID());
                        placeBetDialog.showDialog();
                    }
                } else {
                    String liveMatchBet = "Cannot bet on match that is live.";
                    // The terms map is read fresh from the store here rather than from the
                    // appTerms field.
                    if(((LinkedHashMap<String,AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet") != null)
                        liveMatchBet = ((LinkedHashMap<String,AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet").getTerm();

                    showDefaultNotification(liveMatchBet);
                }

            }
        }
    }

    /**
     * Uses the noOddToBet term when present and the English text otherwise.
     */
    private void noOdds() {
        String message = "No odds to bet!";
        if(appTerms.get("noOddToBet") != null) {
            message = appTerms.get("noOddToBet").getTerm();
        }
        showDefaultNotification(message);
    }

    private void setupRecyclerView() {


        // Both checks return false, so any diff against an earlier list treats every page as
        // replaced and rebinds all three.
        DiffUtil.ItemCallback<String> diffCallback = new DiffUtil.ItemCallback<String>() {
            @Override
            public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                return false;
            }

            @Override
            public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                return false;
            }
        };

        // scrollToPosition on a detached layout manager is stored as a pending position and
        // applied at the first layout, so a first run opens on the latest-news page.
        if (firstRun) {
            homeTabbedRVllm.scrollToPosition(1);
        }


        homeMainRVAdapter = new HomeMainRVAdapter(diffCallback, topNews, latestNews, videoNews, context, bannerSparseArray, newsTypeTerms);
        // The saved states are handed over before the adapter is attached, so the inner lists can
        // restore them when their pages are bound.
        homeMainRVAdapter.setTopNewsLMState(topNewsLMState);
        homeMainRVAdapter.setLatestNewsLMState(latestNewsLMState);
        homeMainRVAdapter.setVideoNewsLMState(videoNewsLMState);
        tabbedRV.setAdapter(homeMainRVAdapter);
        homeMainRVAdapter.submitList(mainRVItems);
        tabbedRV.setLayoutManager(homeTabbedRVllm);
        // The snap helper is kept in a field and reused; onDestroyView detaches it so it can be
        // attached to the next view's RecyclerView.
        pagerSnapHelper.attachToRecyclerView(tabbedRV);


        tabbedRV.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Starts at 0 for every new view, so the header changes only when a page other than 0
            // becomes fully visible, as page 1 does on a first run.
            private int lastPosition = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While a swipe leaves no page fully visible this returns NO_POSITION and is
                // ignored. For example, swiping from page 1 to page 2 updates the header once,
                // when page 2 fills the view.
                int currentPosition = homeTabbedRVllm.findFirstCompletelyVisibleItemPosition();
                if (currentPosition != RecyclerView.NO_POSITION && lastPosition != currentPosition) {
                    lastPosition = currentPosition;
                    updateHeaderState(lastPosition);
                }
            }
        });

    }

    /**
     * The selected page gets the bold typeface and a full-opacity indicator, and the others fade
     * to zero within 50 ms; positions outside 0 to 2 change nothing.
     */
    private void updateHeaderState(int position) {
        switch (position) {
            case 0:
                topNewsIndicator.animate().alpha(1.0f).setDuration(50);
                latestNewsIndicator.animate().alpha(0.0f).setDuration(50);
                videosIndicator.animate().alpha(0.0f).setDuration(50);
                tvTopNewsHeader.setTypeface(latoBold);
                tvLatestNewsHeader.setTypeface(latoRegular);
                tvVideosHeader.setTypeface(latoRegular);
                break;
            case 1:
                topNewsIndicator.animate().alpha(0.0f).setDuration(50);
                latestNewsIndicator.animate().alpha(1.0f).setDuration(50);
                videosIndicator.animate().alpha(0.0f).setDuration(50);
                tvTopNewsHeader.setTypeface(latoRegular);
                tvLatestNewsHeader.setTypeface(latoBold);
                tvVideosHeader.setTypeface(latoRegular);
                break;
            case 2:
                topNewsIndicator.animate().alpha(0.0f).setDuration(50);
                latestNewsIndicator.animate().alpha(0.0f).setDuration(50);
                videosIndicator.animate().alpha(1.0f).setDuration(50);
                tvTopNewsHeader.setTypeface(latoRegular);
                tvLatestNewsHeader.setTypeface(latoRegular);
                tvVideosHeader.setTypeface(latoBold);
                break;
        }
    }

    /**
     * The three header taps scroll to pages 0, 1 and 2, which must match the order of mainRVItems.
     */
    @OnClick(R.id.tvTopNewsHeader)
    public void onClickTopNewsHeader(View view) {
        if (tabbedRV != null)
            tabbedRV.smoothScrollToPosition(0);
    }

    @OnClick(R.id.tvLatestNewsHeader)
    public void onClickLatestNewsHeader(View view) {
        if (tabbedRV != null)
            tabbedRV.smoothScrollToPosition(1);
    }

    @OnClick(R.id.tvVideosHeader)
    public void onClickVideoHeader(View view) {
        if (tabbedRV != null)
            tabbedRV.smoothScrollToPosition(2);
    }


    @Override
    public void onDestroyView() {
        // The scroll states are read from the adapter before the view goes away; homeMainRVAdapter
        // is always set, because setupRecyclerView runs on every onViewCreated.
        topNewsLMState = homeMainRVAdapter.getTopNewsLMState();
        latestNewsLMState = homeMainRVAdapter.getLatestNewsLMState();
        videoNewsLMState = homeMainRVAdapter.getVideoNewsLMState();
        homeMainRVAdapter.clearChildRVTouchListeners();
        // Clearing the listeners and detaching the snap helper frees the old RecyclerView and its
        // children, so nothing from this view stays attached to the reused helper.
        tabbedRV.clearOnScrollListeners();
        pagerSnapHelper.attachToRecyclerView(null);
        super.onDestroyView();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final HomeDetailsEvent event) {

        // The event's top-news flag picks the list to page through, and the item's kind picks
        // between the article screen and the video screen.
        boolean isForTopNews = event.isTopNews();
        HomeScreenNews news = event.getHomeScreenNews();
        if (isForTopNews) {
            if (news.isClassicNewsItem()) {
                openNewsDetails(news, true);
            } else {
                openVideoNews(news);
            }
        } else
            if (news.isClassicNewsItem()) {
                openNewsDetails(news, false);
            } else {
                openVideoNews(news);
            }
    }

    private void openNewsDetails(HomeScreenNews news, boolean isTopNews) {
        HomeScreenDetailsFragment f;
        if (isTopNews) {
            // The position is looked up in the snapshot copy rather than the live list, so it
            // stays consistent with the list handed to the details fragment.
            int position = NewsUtils.calculateNewsPosition(news, topNewsFiltered);
            f = HomeScreenDetailsFragment.newInstance(topNewsFiltered, news, position, "topnews");
        } else {
            int position = NewsUtils.calculateNewsPosition(news, latestNewsFiltered);
            f = HomeScreenDetailsFragment.newInstance(latestNewsFiltered, news, position, "homenews");
        }
        // Unlike the match widget, this replaces the home fragment, so its view is destroyed and
        // onDestroyView saves the scroll states for the return trip.
        fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_down).replace(R.id.fragment_main, f).addToBackStack(null).commit();
    }

    /**
     * When the stored banner list is null, nothing opens at all.
     */
    private void openVideoNews(HomeScreenNews news) {
        String videoID = StringUtils.youtubeId(news.getNewsYoutubeURL());
        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        if (banners != null) {
            if (banners.size() <= 0) {
                runYoutubeScreen(videoID);
            } else if (banners.size() > 0) {
                // The interval comes from the first banner only, and a video at a multiple of it
                // gets a pre-roll. With an interval of 3, positions 0, 3 and 6 look for a pre-roll
                // while 4 opens the player directly. Non-numeric values throw
                // NumberFormatException.
                int breakPoint = Integer.parseInt(banners.get(0).getPreRollBetwenCount());
                if (breakPoint == 0) { // no pre-roll interval configured
                    runYoutubeScreen(videoID);
                } else {
                    int position = Integer.parseInt(news.getYoutubeListPosition());
                    if (position % breakPoint == 0) {
                        boolean bannerFound = false;
                        for (int i = 0; i < banners.size(); i++) {
                            // The first banner with page index "1" and banner type "3" is used;
                            // the host must be MainActivity for the cast.
                            if (banners.get(i).getAppPageIndex().equals("1") && banners.get(i).getBannerType().equals("3")) {
                                Commercial mCommercial = new Commercial(context, banners.get(i), ((MainActivity) context).mainActivity, gcmKey, videoID);
                                mCommercial.loadData(5);
                                setAddClickdFlag(mCommercial, true);
                                bannerFound = true;
                                break;
                            }
                        }
                        if (!bannerFound) {
                            runYoutubeScreen(videoID);
                        }
                    } else {
                        runYoutubeScreen(videoID);
                    }
                }
            }
        }
    }

    /**
     * When the home game is among the stored picks, the labels are dimmed to 30% and every button
     * shows the already-placed message. The term is read from the store at tap time. When the game
     * is not among the picks, the buttons are left as they are.
     */
    public void refreshPicks() {
        LinkedHashMap<String, Object> betMatchIDs = (LinkedHashMap<String, Object>) MyApplication.getInstance().get("betMatchIds");
        if (betMatchIDs != null && homeGame != null) {
            boolean result = betMatchIDs.containsKey(String.valueOf(homeGame.getMatchID()));

            if (result) {
                homeOddTxt.setAlpha(0.3f);
                homeOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LinkedHashMap<String, AppTerm> aT = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                        String betExists = "Bet already placed!";
                        if (aT.get("betAlreadyExists") != null) {
                            betExists = aT.get("betAlreadyExists").getTerm();
                        }
                        showDefaultNotification(betExists);
                    }
                });
                xOddTxt.setAlpha(0.3f);
                xOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LinkedHashMap<String, AppTerm> aT = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                        String betExists = "Bet already placed!";
                        if (aT.get("betAlreadyExists") != null) {
                            betExists = aT.get("betAlreadyExists").getTerm();
                        }
                        showDefaultNotification(betExists);
                    }
                });
                awayOddTxt.setAlpha(0.3f);
                awayOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LinkedHashMap<String, AppTerm> aT = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                        String betExists = "Bet already placed!";
                        if (aT.get("betAlreadyExists") != null) {
                            betExists = aT.get("betAlreadyExists").getTerm();
                        }
                        showDefaultNotification(betExists);
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final RefreshPicksEvent event) {
        refreshPicks();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final RefreshDataEvent event) {
        // The refresh runs only when firstRun is not set, and it updates the existing adapter in
        // place instead of building a new one. The news-type labels are not reread here.
        if (!firstRun) {
            allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
            appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
            teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms");
            homeGame = (Games) MyApplication.getInstance().get("homeMatchOdds");
            topNews = this.getTopNews();
            latestNews = this.getLatestNews();
            videoNews = this.getVideoNews();
            topNewsFiltered = this.getNewsListFiltered(topNews);
            latestNewsFiltered = this.getNewsListFiltered(latestNews);
            setHeaderTexts();
            addHeaderBanner();
            addBannersToLatestNews();
            addSportsRadarView();
            addBettingOdds();
            updateAdapters();

            // After 2000 ms the heights of the header children that are visible are summed and
            // given to the scroll behaviour. The visibility check is needed because a GONE child
            // can still report its last height. For example, a 138 px ad plus a 200 px odds row
            // gives 338.
            hidablePart.postDelayed(() -> {
                int finalHeight = 0;
                for (int i = 0; i < hidablePart.getChildCount(); i++) {
                    View childAt = hidablePart.getChildAt(i);
                    if(childAt.getVisibility() == View.VISIBLE)  {
                        finalHeight += childAt.getHeight();
                    }
                }
                homeHeaderScrollingBehavior.setInitialHeight(finalHeight);
            }, 2000);
        }
    }

    private void updateAdapters() {
        homeMainRVAdapter.updateTopNewsAdapter(topNews);
        // The latest-news page gets the rebuilt banner map along with its list, because
        // addBannersToLatestNews replaced the map.
        homeMainRVAdapter.updateLatestNewsAdapter(latestNews,bannerSparseArray);
        homeMainRVAdapter.updateVideoNewsAdapter(videoNews);
    }

    public void setAddClickdFlag(Commercial mCommercial, boolean flag) {
        // A null Commercial is ignored.
        if (mCommercial != null)
            mCommercial.setAddVisible(flag);
    }

    /**
     * No items are dropped; this returns a new ArrayList holding the same items, so later changes
     * to the source list do not reach the copy. A null list throws NullPointerException.
     */
    public ArrayList<HomeScreenNews> getNewsListFiltered(List<HomeScreenNews> newsList) {
        return new ArrayList<>(newsList);
    }

    public void runYoutubeScreen(String videoID) {
        Intent youtubeScreen = new Intent(context, YouTubeActivity.class);
        // The video ID travels as a string extra under this key, started from the activity context
        // this fragment captured.
        youtubeScreen.putExtra("KEY_VIDEO_ID", videoID);
        context.startActivity(youtubeScreen);
    }

    public int getGoogleAdTopHeaderHeight() {
        // Converts 50dp, the height of AdSize.BANNER, to pixels and rounds up: at density 2.625,
        // 131.25 becomes 132.
        return (int) Math.ceil(getResources().getDisplayMetrics().density * 50.0F);
    }
}
