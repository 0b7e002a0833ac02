/*
 * Runs the app-data download as one chain: downloadData checks the network and either hands the
 * start to the screen or starts the task, DownloadTask fetches and parses on a pool thread, store
 * writes each section into the MyApplication singleton under string keys, and finish reports the
 * result on the main thread. The wparser field is the only state carried from store to finish.
 * store checks the status and the minimum version before writing anything; after that, a failing
 * section ends the run as NO_DATA while the sections already written stay replaced.
 */
package com.oblemex.ui.download;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.commericalmeritum.pojo.Banner;
import com.dinamicmeritummenu.pojo.WraperParser;
import com.esports.service.main.ServerPost;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.oblemex.models.events.RefreshDataEvent;
import com.oblemex.models.pojo.AllLinks;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.BetUsers;
import com.oblemex.models.pojo.Category;
import com.oblemex.models.pojo.Games;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.models.pojo.Managers;
import com.oblemex.models.pojo.NewsPicture;
import com.oblemex.models.pojo.Player;
import com.oblemex.models.pojo.PlayerPicture;
import com.oblemex.models.pojo.Standing;
import com.oblemex.models.pojo.TeamTerms;
import com.oblemex.models.pojo.Tournament;
import com.oblemex.models.pojo.TournamentTerms;
import com.oblemex.models.pojo.extraInfoPlayer;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.quizconcept.pojo.Anwser;
import com.oblemex.quizconcept.pojo.Question;
import com.oblemex.ui.activities.RegisterFirst.RegisterFirstView;
import com.oblemex.ui.activities.RegisterSecond.RegisterSecondView;
import com.oblemex.ui.activities.PasswordRecovery.RecoveryView;
import com.oblemex.ui.activities.guest.GuestView;
import com.oblemex.ui.activities.login.LoginView;
import com.oblemex.ui.activities.main.MainView;
import com.oblemex.ui.activities.youtube.YoutubeView;
import com.oblemex.util.NetworkConnectionUtil;
import com.oblemex.util.VersionProtectDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * The start-up download. It GETs the app data document from the club server:
 * <pre>
 * http://www.esports-host.example/esports/service/appdata.php?appId=37&amp;lang=..&amp;userR=..&amp;userD=..&amp;version=..
 * </pre>
 * (JSON; its sections and fields are documented in one place,
 * stubs/server/stubserver/StubServer.java) and stores every part of it in MyApplication, then
 * lets the current screen go on. The screen is the context given to the constructor or, when
 * that is not a screen (MainPresenterImpl passes a base context), the Activity stored under
 * SingletoneMapKeys.appContext.
 */
public class DownloadDataPresenterImpl implements DownloadDataPresenter {

    /**
     * Built on ServerPost.SERVICE_URL, so the host and path prefix follow that constant; fetch
     * adds the query string.
     */
    public static final String DATA_URL = ServerPost.SERVICE_URL + "appdata.php";

    /** Results of a download. */
    private static final int OK = 0, NO_DATA = 1, OLD_VERSION = 2;

    /**
     * Used for the network check, the package lookup and settings; when it is an Activity it is
     * also the screen that results are reported to.
     */
    private final Context context;
    /**
     * Assigned by store on the pool thread when the menu section is reached, and read by finish on
     * the main thread only in the splash screen's OK branch.
     */
    private WraperParser wparser;

    public DownloadDataPresenterImpl(Context context) {
        this.context = context;
    }

    /** The screen to report to (see the class comment). */
    private Object view() {
        // An Activity context is the screen; otherwise the value under
        // SingletoneMapKeys.appContext is read at each call, so downloadData, the dialogs and
        // finish each look the screen up anew rather than fixing it at construction.
        if (context instanceof Activity) {
            return context;
        }
        return MyApplication.getInstance().get(SingletoneMapKeys.appContext);
    }

    @Override
    public void downloadData() {
        // The offline check comes before any screen is asked to start, so no progress bar or task
        // is started without a network.
        if (!NetworkConnectionUtil.isNetworkConnected(context)) {
            openNoInternetDialog();
            return;
        }
        Object view = view();
        // MainView and YoutubeView have no startDownloadData: the download starts at once.
        if (view instanceof SplashView) {
            ((SplashView) view).startDownloadData();
        } else if (view instanceof GuestView) {
            ((GuestView) view).startDownloadData();
        } else if (view instanceof LoginView) {
            ((LoginView) view).startDownloadData();
        } else if (view instanceof RegisterFirstView) {
            ((RegisterFirstView) view).startDownloadData();
        } else if (view instanceof RegisterSecondView) {
            ((RegisterSecondView) view).startDownloadData();
        } else if (view instanceof RecoveryView) {
            ((RecoveryView) view).startDownloadData();
        } else {
            // Also reached when the lookup matches none of the listed types, including a null
            // view, since instanceof is false for null.
            startDownloadDataAsync();
        }
    }

    /**
     * Shows the no-internet dialog on the current screen; its retry runs downloadData again
     * through the screen.
     */
    public void openNoInternetDialog() {
        Object view = view();
        // The view is cast to Context to build the dialog before its type is checked; a screen
        // matching none of the branches below gets no dialog.
        NoInternetDialog dialog = new NoInternetDialog((Context) view);
        if (view instanceof MainView) {
            ((MainView) view).showNoInternetDialog(dialog);
        } else if (view instanceof YoutubeView) {
            ((YoutubeView) view).showNoInternetDialog(dialog);
        } else if (view instanceof SplashView) {
            ((SplashView) view).noInternetMsg(dialog);
        } else if (view instanceof GuestView) {
            ((GuestView) view).noInternetMsg(dialog);
        } else if (view instanceof LoginView) {
            ((LoginView) view).noInternetMsg(dialog);
        } else if (view instanceof RegisterFirstView) {
            ((RegisterFirstView) view).noInternetMsg(dialog);
        } else if (view instanceof RegisterSecondView) {
            ((RegisterSecondView) view).noInternetMsg(dialog);
        } else if (view instanceof RecoveryView) {
            ((RecoveryView) view).noInternetMsg(dialog);
        }
    }

    @Override
    public void startDownloadDataAsync() {
        Object view = view();
        // Only the splash screen shows a progress bar; finish hides it again whatever the result.
        if (view instanceof SplashView) {
            ((SplashView) view).showProgressBar();
        }
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        new DownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * doInBackground runs fetch and store off the main thread; onPostExecute then passes the
     * result code to finish on the main thread, where the screens can be touched.
     */
    private class DownloadTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... voids) {
            try {
                // Fetching, parsing and storing share one try, so a network error, malformed JSON,
                // a missing required field or a bad match time all end as NO_DATA.
                return store(new JSONObject(fetch()));
            } catch (IOException | JSONException | RuntimeException e) {
                e.printStackTrace();
                return NO_DATA;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            finish(result);
        }
    }

    /**
     * Sends one GET built from the saved language and user values plus the installed versionCode,
     * and returns the whole response body as text.
     */
    private String fetch() throws IOException {
        Context app = context.getApplicationContext();
        // appId is fixed at 37; the three settings are URL-encoded as UTF-8 so spaces or
        // ampersands in them cannot split the query, while the version is an int and needs no
        // encoding.
        String url = DATA_URL + "?appId=37"
                + "&lang=" + URLEncoder.encode(Settings.getLanguage(app), "UTF-8")
                + "&userR=" + URLEncoder.encode(Settings.getUserR(app), "UTF-8")
                + "&userD=" + URLEncoder.encode(Settings.getUserD(app), "UTF-8")
                + "&version=" + appVersion();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Both timeouts are 15 seconds; hitting either throws an IOException and the download
            // ends as NO_DATA.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("GET");
            // getInputStream throws an IOException for an HTTP error status, which also ends as
            // NO_DATA.
            return ServerPost.readText(conn.getInputStream());
        } finally {
            // disconnect runs in finally, so the connection is released whether reading succeeds
            // or throws.
            conn.disconnect();
        }
    }

    /**
     * The same versionCode is sent to the server in fetch and compared with minVersion in store.
     */
    private int appVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package cannot be found the version is 0, so store reports OLD_VERSION
            // whenever the server's minVersion is 1 or more.
            return 0;
        }
    }

    /** Reports the result to the current screen. */
    private void finish(int result) {
        // The screen is looked up at the moment the task finishes, not when it started.
        Object view = view();
        Context dialogContext = (Context) view;
        // The progress bar is hidden first, for every result, before any dialog or navigation.
        if (view instanceof SplashView) {
            ((SplashView) view).hideProgressBar();
        }
        // Each failure dialog is built once and handed to whichever listed screen matches; unlike
        // the start-up hand-off in downloadData, MainView and YoutubeView are covered here as
        // well.
        if (result == NO_DATA) {
            NoDataDialog dialog = new NoDataDialog(dialogContext);
            if (view instanceof SplashView) {
                ((SplashView) view).showNoDataDialog(dialog);
            } else if (view instanceof GuestView) {
                ((GuestView) view).showNoDataDialog(dialog);
            } else if (view instanceof LoginView) {
                ((LoginView) view).showNoDataDialog(dialog);
            } else if (view instanceof RegisterFirstView) {
                ((RegisterFirstView) view).showNoDataDialog(dialog);
            } else if (view instanceof RegisterSecondView) {
                ((RegisterSecondView) view).showNoDataDialog(dialog);
            } else if (view instanceof RecoveryView) {
                ((RecoveryView) view).showNoDataDialog(dialog);
            } else if (view instanceof MainView) {
                ((MainView) view).showNoDataDialog(dialog);
            } else if (view instanceof YoutubeView) {
                ((YoutubeView) view).showNoDataDialog(dialog);
            }
        } else if (result == OLD_VERSION) {
            // Reached only when store found the installed versionCode below minVersion, in which
            // case nothing new was stored.
            VersionProtectDialog dialog = new VersionProtectDialog(dialogContext);
            if (view instanceof SplashView) {
                ((SplashView) view).showVersionProtect(dialog);
            } else if (view instanceof GuestView) {
                ((GuestView) view).showVersionProtect(dialog);
            } else if (view instanceof LoginView) {
                ((LoginView) view).showVersionProtect(dialog);
            } else if (view instanceof RegisterFirstView) {
                ((RegisterFirstView) view).showVersionProtect(dialog);
            } else if (view instanceof RegisterSecondView) {
                ((RegisterSecondView) view).showVersionProtect(dialog);
            } else if (view instanceof RecoveryView) {
                ((RecoveryView) view).showVersionProtect(dialog);
            } else if (view instanceof MainView) {
                ((MainView) view).showVersionProtect(dialog);
            } else if (view instanceof YoutubeView) {
                ((YoutubeView) view).showVersionProtect(dialog);
            }
        } else if (view instanceof SplashView) {
            // On OK the splash screen moves on with the menu parsed in this run: to home when the
            // saved login flag is set, otherwise to the guest screen.
            if (Settings.isLoggedIn(context.getApplicationContext())) {
                ((SplashView) view).navigateToHome(wparser);
            } else {
                ((SplashView) view).navigateToGuest(wparser);
            }
        } else {
            // A re-download of a screen already showing data: the open lists reload.
            EventBus.getDefault().post(new RefreshDataEvent());
        }
    }

    /**
     * Checks the document and stores every section. Nothing is stored when the document is not
     * "OK" or the app is older than the server's minimum version.
     */
    private int store(JSONObject doc) throws JSONException {
        // A missing or different status gives NO_DATA before anything is written.
        if (!doc.optString("status").equals("OK")) {
            return NO_DATA;
        }
        JSONObject settings = doc.getJSONObject("settings");
        // This check also runs before any write, so OLD_VERSION leaves the earlier data in place.
        // Example: installed 12 with minVersion 14 gives OLD_VERSION; installed 14 or higher
        // passes.
        if (appVersion() < settings.getInt("minVersion")) {
            return OLD_VERSION;
        }
        // From here each section is written as soon as it is parsed; if a later section or
        // required field is missing, the task reports NO_DATA and the sections written before it
        // stay replaced.
        MyApplication app = MyApplication.getInstance();
        Context appContext = context.getApplicationContext();

        // signUpPages is saved through Settings with the application context, while topNewsHeader
        // and teamIconURL go to the singleton map.
        Settings.setSignUpPages(appContext, settings.getString("signUpPages"));
        app.set("topNewsHeader", settings.getBoolean("topNewsHeader"));
        app.set("teamIconURL", settings.getString("teamIconURL"));

        // The parsed menu is kept twice: in wparser, for finish to hand to the splash screen, and
        // in the singleton under SingletoneMapKeys.wParser.
        wparser = new WraperParser(doc.getJSONArray("menu"));
        app.set(SingletoneMapKeys.wParser, wparser);

        app.set("allLinks", links(doc.getJSONObject("links")));

        JSONObject terms = doc.getJSONObject("terms");
        LinkedHashMap<String, AppTerm> appTerms = new LinkedHashMap<>();
        JSONObject json = terms.getJSONObject("app");
        // The LinkedHashMap keeps the terms in the order json.keys() yields them; each value is a
        // plain string wrapped in an AppTerm.
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            AppTerm term = new AppTerm();
            term.setTerm(json.getString(key));
            appTerms.put(key, term);
        }
        app.set("appTerms", appTerms);
        LinkedHashMap<String, TeamTerms> teamTerms = new LinkedHashMap<>();
        json = terms.getJSONObject("teams");
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            TeamTerms team = new TeamTerms();
            // Unlike the app and tournament terms, each team entry is an object, and only its "ts"
            // string is kept.
            team.setTs(json.getJSONObject(key).getString("ts"));
            teamTerms.put(key, team);
        }
        app.set("teamTerms", teamTerms);
        LinkedHashMap<String, TournamentTerms> tournamentTerms = new LinkedHashMap<>();
        json = terms.getJSONObject("tournaments");
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            TournamentTerms term = new TournamentTerms();
            term.setTerm(json.getString(key));
            tournamentTerms.put(key, term);
        }
        app.set("tournamentTerms", tournamentTerms);

        // Home page ("1") banners: position 0 is the header, 1/3/5/8 the places in the latest list.
        ArrayList<Banner> banners = new ArrayList<>();
        // homeKeys and homePositions are parallel arrays: the index of a banner's position in
        // homePositions picks its key in homeKeys.
        String[] homeKeys = {"homeHeaderBanner", "home1stPositionBanner", "home3rdPositionBanner",
                "home5thPositionBanner", "home8thPositionBanner"};
        List<String> homePositions = Arrays.asList("0", "1", "3", "5", "8");
        // All five keys are cleared first, so a home slot the new document leaves empty does not
        // keep the previous download's banner.
        for (String key : homeKeys) {
            app.set(key, null);
        }
        JSONArray array = doc.getJSONArray("banners");
        for (int i = 0; i < array.length(); i++) {
            Banner banner = new Banner(array.getJSONObject(i));
            banners.add(banner);
            // Example: a page "1" banner at position "5" gives slot 3 and is stored as
            // home5thPositionBanner; position "2" gives -1 and fills no slot. Every banner still
            // goes into the full list, and a later banner for the same slot replaces an earlier
            // one.
            int slot = homePositions.indexOf(banner.getPosition());
            if (banner.getAppPageIndex().equals("1") && slot >= 0) {
                app.set(homeKeys[slot], banner);
            }
        }
        app.set(SingletoneMapKeys.banner, banners);

        JSONObject news = doc.getJSONObject("news");
        // The four news arrays are required and map to four keys; the odd flag restarts in each
        // list, so the first row of every list is even.
        app.set("topNewsList", newsList(news.getJSONArray("top")));
        app.set("homeScreenArrayList", newsList(news.getJSONArray("latest")));
        app.set("newsFeed", newsList(news.getJSONArray("feed")));
        app.set("homeYoutubeFeed", newsList(news.getJSONArray("videos")));

        JSONObject players = doc.getJSONObject("players");
        JSONObject staff = doc.getJSONObject("staff");
        // Teams run from 1 to 6; team 1 uses the bare keys and the others append their number, so
        // team 3 fills playerInfoHash3 and managementInfo3.
        for (int team = 1; team <= 6; team++) {
            String suffix = team == 1 ? "" : String.valueOf(team);
            LinkedHashMap<String, ArrayList<Player>> byPosition = new LinkedHashMap<>();
            // A team absent from players or staff still gets an empty map or list, which replaces
            // any earlier data for that team.
            array = players.optJSONArray(String.valueOf(team));
            for (int i = 0; array != null && i < array.length(); i++) {
                Player player = player(array.getJSONObject(i));
                // Players are grouped by their position string, with groups in the order each
                // position first appears and players in document order within a group.
                if (!byPosition.containsKey(player.getPlayerPosition())) {
                    byPosition.put(player.getPlayerPosition(), new ArrayList<Player>());
                }
                byPosition.get(player.getPlayerPosition()).add(player);
            }
            app.set("playerInfoHash" + suffix, byPosition);
            ArrayList<Managers> managers = new ArrayList<>();
            array = staff.optJSONArray(String.valueOf(team));
            for (int i = 0; array != null && i < array.length(); i++) {
                managers.add(manager(array.getJSONObject(i)));
            }
            app.set("managementInfo" + suffix, managers);
        }

        LinkedHashMap<String, ArrayList<Tournament>> live = new LinkedHashMap<>();
        LinkedHashMap<String, ArrayList<Tournament>> standings = new LinkedHashMap<>();
        LinkedHashMap<String, Category> categories = new LinkedHashMap<>();
        array = doc.getJSONArray("leagues");
        // Each league becomes a Category keyed by its "key"; a repeated key replaces the Category,
        // but its tournaments keep appending to the same lists.
        for (int i = 0; i < array.length(); i++) {
            JSONObject c = array.getJSONObject(i);
            String key = c.getString("key");
            Category category = new Category();
            category.setCategoryName(c.getString("name"));
            category.setCategoryCode(c.getString("code"));
            categories.put(key, category);
            JSONArray tours = c.getJSONArray("tournaments");
            for (int j = 0; j < tours.length(); j++) {
                JSONObject t = tours.getJSONObject(j);
                Tournament tournament = tournament(t);
                // The two filters are independent: a tournament can go into live, standings, both
                // or neither, and one with no standings is kept only when flagged live.
                if (t.optBoolean("live")) {
                    addTo(live, key, tournament);
                }
                if (!tournament.getStandings().isEmpty()) {
                    addTo(standings, key, tournament);
                }
            }
        }
        app.set("liveScoresTest", live);
        app.set("standingLeagueTest", standings);
        app.set("completedTournamentses", categories);

        // homeMatch is optional; without it null is stored, so an earlier home match does not
        // linger.
        JSONObject homeMatch = doc.optJSONObject("homeMatch");
        app.set("homeMatchOdds", homeMatch == null ? null : game(homeMatch));
        ArrayList<Games> history = new ArrayList<>();
        // Every history game needs an id, a flag and a parsable time, or the whole download fails.
        array = doc.getJSONArray("history");
        for (int i = 0; i < array.length(); i++) {
            history.add(game(array.getJSONObject(i)));
        }
        app.set("historyGames", history);

        ArrayList<Question> questions = new ArrayList<>();
        array = doc.getJSONArray("quiz");
        for (int i = 0; i < array.length(); i++) {
            JSONObject q = array.getJSONObject(i);
            Question question = new Question();
            question.setQuestion(q.getString("question"));
            JSONArray answers = q.getJSONArray("answers");
            // Answers keep their document order; both text and correct are required in each one.
            for (int j = 0; j < answers.length(); j++) {
                Anwser anwser = new Anwser();
                anwser.setAnwserText(answers.getJSONObject(j).getString("text"));
                anwser.setCorrect(answers.getJSONObject(j).getString("correct"));
                question.getAnwsers().add(anwser);
            }
            questions.add(question);
        }
        app.set("quizQuestions", questions);

        JSONObject predictions = doc.getJSONObject("predictions");
        // The fully qualified name is needed because Settings already names the imported esports
        // class; the count is read as an int and saved as its decimal string.
        com.oblemex.settings.Settings.setNUmberUserBets(appContext, String.valueOf(predictions.getInt("count")));
        LinkedHashMap<String, String> betMatchIds = new LinkedHashMap<>();
        json = predictions.getJSONObject("matchIds");
        // Every matchIds value is read as a string and kept under its own key in document key
        // order.
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            betMatchIds.put(key, json.getString(key));
        }
        app.set("betMatchIds", betMatchIds);
        // The "me" object is required; it and each ranking entry go through the same betUser
        // mapping.
        app.set("registerBetuser", betUser(predictions.getJSONObject("me")));
        ArrayList<BetUsers> ranking = new ArrayList<>();
        array = predictions.getJSONArray("ranking");
        for (int i = 0; i < array.length(); i++) {
            ranking.add(betUser(array.getJSONObject(i)));
        }
        app.set("betuserslist", ranking);
        return OK;
    }

    /**
     * Every link field is optional: a missing one becomes the empty string, except homeMatchID,
     * which defaults to "0".
     */
    private static AllLinks links(JSONObject json) {
        AllLinks links = new AllLinks();
        links.setHomeMatchID(json.optString("homeMatchID", "0"));
        links.setHomeTournamentName(json.optString("homeTournamentName"));
        links.setGcmApiKey(json.optString("gcmApiKey"));
        links.setDroidBetGameEnabled(json.optString("droidBetGameEnabled"));
        links.setDroidRealBet(json.optString("droidRealBet"));
        links.setActiveRealBetFromDate(json.optString("activeRealBetFromDate"));
        links.setDroidBetPopup(json.optString("droidBetPopup"));
        links.setDroidGameIcons(json.optString("droidGameIcons"));
        links.setClubIcons(json.optString("clubIcons"));
        links.setStoreURL(json.optString("storeURL"));
        links.setTicketsURL(json.optString("ticketsURL"));
        links.setFacebookURL(json.optString("facebookURL"));
        links.setTwitterURL(json.optString("twitterURL"));
        links.setInstagramURL(json.optString("instagramURL"));
        links.setYoutubeUrl(json.optString("youtubeUrl"));
        links.setMagazineUrl(json.optString("magazineUrl"));
        links.setEclecticaLink(json.optString("eclecticaLink"));
        return links;
    }

    /** News rows; rows alternate odd/even, the date is shown as dd.MM.yyyy. */
    private static ArrayList<HomeScreenNews> newsList(JSONArray array) throws JSONException {
        ArrayList<HomeScreenNews> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            HomeScreenNews news = new HomeScreenNews();
            news.setNewsID(json.optString("id"));
            news.setNewsTitle(json.optString("title"));
            news.setNewsType(json.optString("type"));
            news.setRecyclerType(json.optString("recyclerType"));
            news.setNewsDate(json.optString("date"));
            // The raw date is kept alongside the display form that displayDate derives from it.
            news.setNewsDateFormat(displayDate(json.optString("date")));
            news.setImageURL(json.optString("imageURL"));
            // When absent, picChangeTime defaults to "0", bannerPosition to 0 and classic to
            // false.
            news.setPicChangeTime(json.optString("picChangeTime", "0"));
            news.setNewsYoutubeURL(json.optString("youtubeURL"));
            news.setNewsArticleURL(json.optString("articleURL"));
            news.setNewsBodyURL(json.optString("bodyURL"));
            news.setYoutubeListPosition(json.optString("youtubeListPosition"));
            news.setAdMobId(json.optString("adMobId"));
            news.setBannerPosition(json.optInt("bannerPosition"));
            news.setClassicNewsItem(json.optBoolean("classic"));
            // Counted within this array only: index 0 is even, index 1 odd, index 2 even.
            news.setOdd(i % 2 == 1);
            ArrayList<NewsPicture> pictures = new ArrayList<>();
            JSONArray pics = json.optJSONArray("pictures");
            for (int j = 0; pics != null && j < pics.length(); j++) {
                JSONObject p = pics.getJSONObject(j);
                NewsPicture picture = new NewsPicture();
                // Each picture needs url and changeTime; width defaults to 0.
                picture.setPicURL(p.getString("url"));
                picture.setPicChangeTime(p.getString("changeTime"));
                picture.setWidth(p.optInt("width"));
                pictures.add(picture);
            }
            news.setNewsPictures(pictures);
            list.add(news);
        }
        return list;
    }

    /**
     * Reparses a yyyy-MM-dd HH:mm:ss value into dd.MM.yyyy with Locale.US, so the output does not
     * follow the device locale; text that does not parse is returned unchanged instead of failing
     * the download.
     */
    private static String displayDate(String date) {
        try {
            return new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * A null array, as returned by optJSONArray for a missing key, gives an empty list; player and
     * staff pictures share this mapping.
     */
    private static ArrayList<PlayerPicture> pictures(JSONArray array) throws JSONException {
        ArrayList<PlayerPicture> pictures = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject p = array.getJSONObject(i);
            PlayerPicture picture = new PlayerPicture();
            picture.setPicURL(p.getString("url"));
            picture.setPicChangeTime(p.getString("changeTime"));
            picture.setWidth(p.optInt("width"));
            pictures.add(picture);
        }
        return pictures;
    }

    private static Player player(JSONObject json) throws JSONException {
        Player player = new Player();
        player.setPlayerID(json.optString("id"));
        player.setPlayerName(json.optString("name"));
        player.setPlayerNumber(json.optString("number"));
        // This position string is the grouping key store uses for playerInfoHash.
        player.setPlayerPosition(json.optString("position"));
        player.setPlayerNation(json.optString("nation"));
        player.setPlayerPictures(pictures(json.optJSONArray("pictures")));
        ArrayList<extraInfoPlayer> info = new ArrayList<>();
        JSONArray array = json.optJSONArray("info");
        // Info is optional as a whole, but each entry needs both termID and infoValue.
        for (int i = 0; array != null && i < array.length(); i++) {
            extraInfoPlayer item = new extraInfoPlayer();
            item.setTermID(array.getJSONObject(i).getString("termID"));
            item.setInfoValue(array.getJSONObject(i).getString("infoValue"));
            info.add(item);
        }
        player.setExtraInfoPlayer(info);
        return player;
    }

    private static Managers manager(JSONObject json) throws JSONException {
        Managers manager = new Managers();
        manager.setManagerName(json.optString("name"));
        manager.setManagerNickName(json.optString("nickName"));
        manager.setManagerNumber(json.optString("number"));
        manager.setManagerPosition(json.optString("position"));
        manager.setManagernation(json.optString("nation"));
        manager.setManagerBirth(json.optString("birth"));
        manager.setManagerBirthPlace(json.optString("birthPlace"));
        manager.setManagerHeight(json.optString("height"));
        manager.setManagerWeight(json.optString("weight"));
        manager.setManagerPictures(pictures(json.optJSONArray("pictures")));
        return manager;
    }

    private static Tournament tournament(JSONObject json) throws JSONException {
        Tournament tournament = new Tournament();
        // The id and every standing figure are required ints; only teamName is optional, so one
        // missing count fails the whole download.
        tournament.setTournamentID(json.getInt("id"));
        tournament.setTournamentName(json.optString("name"));
        tournament.setLink(json.optString("link"));
        ArrayList<Standing> standings = new ArrayList<>();
        JSONArray array = json.optJSONArray("standings");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject s = array.getJSONObject(i);
            Standing standing = new Standing();
            standing.setPosition(s.getInt("position"));
            standing.setTeamID(s.getInt("teamID"));
            standing.setTeamName(s.optString("teamName"));
            standing.setTotalPoints(s.getInt("totalPoints"));
            standing.setTotalPlayed(s.getInt("totalPlayed"));
            standing.setTotalWon(s.getInt("totalWon"));
            standing.setTotalDraw(s.getInt("totalDraw"));
            standing.setTotalLost(s.getInt("totalLost"));
            standing.setTotalScored(s.getInt("totalScored"));
            standing.setTotalConceded(s.getInt("totalConceded"));
            standing.setHomePoints(s.getInt("homePoints"));
            standing.setHomePlayed(s.getInt("homePlayed"));
            standing.setHomeWon(s.getInt("homeWon"));
            standing.setHomeDraw(s.getInt("homeDraw"));
            standing.setHomeLost(s.getInt("homeLost"));
            standing.setHomeScored(s.getInt("homeScored"));
            standing.setHomeConceded(s.getInt("homeConceded"));
            standing.setAwayPoints(s.getInt("awayPoints"));
            standing.setAwayPlayed(s.getInt("awayPlayed"));
            standing.setAwayWon(s.getInt("awayWon"));
            standing.setAwayDraw(s.getInt("awayDraw"));
            standing.setAwayLost(s.getInt("awayLost"));
            standing.setAwayScored(s.getInt("awayScored"));
            standing.setAwayConceded(s.getInt("awayConceded"));
            standings.add(standing);
        }
        // An empty or missing standings array leaves an empty list, which store uses to keep the
        // tournament out of the standings map.
        tournament.setStandings(standings);
        return tournament;
    }

    /**
     * Creates the list for a key on first use, so the map holds only keys with at least one
     * tournament, in first-seen order.
     */
    private static void addTo(LinkedHashMap<String, ArrayList<Tournament>> map, String key, Tournament tournament) {
        if (!map.containsKey(key)) {
            map.put(key, new ArrayList<Tournament>());
        }
        map.get(key).add(tournament);
    }

    private static Games game(JSONObject json) throws JSONException {
        Games game = new Games();
        // id and flag are required ints; the names, scores, state and odds are optional strings.
        game.setMatchID(json.getInt("id"));
        game.setFlag(json.getInt("flag"));
        game.setHomeID(json.optString("homeID"));
        game.setAwayID(json.optString("awayID"));
        game.setHomeName(json.optString("homeName"));
        game.setAwayName(json.optString("awayName"));
        game.setHomeShortName(json.optString("homeShortName"));
        game.setAwayShortName(json.optString("awayShortName"));
        game.setHomeScore(json.optString("homeScore"));
        game.setAwayScore(json.optString("awayScore"));
        game.setMatchState(json.optString("matchState"));
        game.setHomeOdd(json.optString("homeOdd"));
        game.setxOdd(json.optString("xOdd"));
        game.setAwayOdd(json.optString("awayOdd"));
        try {
            // time is parsed as yyyy-MM-dd HH:mm:ss in the device's default time zone; a missing
            // or unparsable time becomes a JSONException, which ends the download as NO_DATA.
            game.setDtime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(json.optString("time")));
        } catch (ParseException e) {
            throw new JSONException("bad time " + json.optString("time"));
        }
        return game;
    }

    /**
     * Every field is optional and kept as a string, rank and score included.
     */
    private static BetUsers betUser(JSONObject json) {
        BetUsers user = new BetUsers();
        user.setUserRank(json.optString("rank"));
        user.setUserNick(json.optString("nick"));
        user.setScore(json.optString("score"));
        user.setAppId(json.optString("appId"));
        return user;
    }
}
