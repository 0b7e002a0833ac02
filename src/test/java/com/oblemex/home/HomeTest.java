/*
 * Drives the home screens of MainActivity under Robolectric against an AppRun whose JSON files
 * (news, videos, links, banners) the tests edit to shape what is shown. Helpers find the fragment
 * in fragment_main, the three pages of the rvHomeTabbed pager, a list's first title and the last
 * URL or HTML a WebView loaded, and they simulate taps and move the main looper's clock. The tests
 * cover the three lists, the header banner, the match widget and odds, news details with related
 * items and sharing, the video player, the match centre tabs and the rebuild after a return from
 * the background. Each test stops its AppRun in finally.
 */
package com.oblemex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.AdView;
import com.oblemex.AppRun;
import com.oblemex.R;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.activities.SplashActivity;
import com.oblemex.ui.activities.YouTubeActivity;
import com.oblemex.ui.fragments.HomeScreenDetailsFragment;
import com.oblemex.ui.fragments.HomeScreenDetailsNewWayFragment;
import com.oblemex.ui.fragments.sports_radar.HomeScreenSR;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/** Drawer "1": the tabbed home, news details, the video player and the match centre. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** FileProvider keeps the folders of the first app it served; each test has an app of its own. */
    @Before
    public void forgetFileProviderFolders() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @Test
    public void homeShowsTheThreeListsTheHeaderBannerTheWidgetAndTheOdds() throws Exception {
        AppRun run = new AppRun();
        // Banner 9 goes to page "1" at position "0" as an in-house picture, which is what makes
        // banner_header visible below.
        banner(run, "1", "0", 1);
        try {
            View home = home(AppRun.startAsGuest());
            // Pager positions are 0 top news, 1 latest news and 2 videos; the latest list is
            // selected at start, so page 1 is read before any tab tap.
            assertEquals("Boletos para la jornada 17", title(page(home, 1)));
            assertEquals(1f, home.findViewById(R.id.latestNewsIndicator).getAlpha(), 0);
            tab(home, R.id.tvTopNewsHeader);
            assertEquals(1f, home.findViewById(R.id.topNewsIndicator).getAlpha(), 0);
            assertEquals("Boletos para la jornada 17", title(page(home, 0)));
            tab(home, R.id.tvVideosHeader);
            assertEquals("Goles de la jornada 16", title(page(home, 2)));
            assertEquals(View.VISIBLE, home.findViewById(R.id.banner_header).getVisibility());
            // The widget URL carries view wn=2, match 5004 from links.json, the
            // Utils.dayLightSavingTime() suffix and the upper-case language ES; the match centre
            // uses lower-case es.
            assertEquals("https://sports.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=2&match=5004"
                    + Utils.dayLightSavingTime() + "&apid=YOUR_APP_ID&lang=ES", url(home, R.id.wvWeb));
            assertEquals(View.VISIBLE, home.findViewById(R.id.live_odds).getVisibility());
            assertEquals("SUR", text(home, R.id.odd_away));
        } finally {
            run.stop();
        }
    }

    @Test
    public void withoutMatchAndWithAnAdMobHeaderWidgetAndOddsHideAndAnEmptyTopListShowsNoData() throws Exception {
        AppRun run = new AppRun();
        // Match id 0 means no match, so the widget and the odds are hidden.
        replace(run, "links.json", "\"5004\"", "\"0\"");
        // With no item marked top, the top list falls back to a single "No hay datos disponibles"
        // row.
        replace(run, "news.json", "\"top\": true", "\"top\": false");
        // Type 2 makes banner 9 an AdMob banner, so adspace holds an AdView.
        banner(run, "1", "0", 2);
        try {
            MainActivity main = AppRun.startAsGuest();
            View home = home(main);
            assertEquals(View.GONE, home.findViewById(R.id.wvWeb).getVisibility());
            assertEquals(View.GONE, home.findViewById(R.id.live_odds).getVisibility());
            ViewGroup adSpace = home.findViewById(R.id.adspace);
            assertTrue(adSpace.getChildAt(0) instanceof AdView);
            assertEquals(View.GONE, adSpace.getVisibility()); // the stand-in loads no ad
            tab(home, R.id.tvTopNewsHeader);
            assertEquals(1, page(home, 0).getAdapter().getItemCount());
            assertEquals("No hay datos disponibles", title(page(home, 0)));
            // Tapping the placeholder row must do nothing: after a wait on an always-true
            // condition, the same home view is still on top and no activity was started.
            page(home, 0).getChildAt(0).performClick();
            AppRun.waitFor(() -> true);
            assertEquals(home, home(main));
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            run.stop();
        }
    }

    @Test
    public void aNewsItemOpensItsDetailsBodyRelatedNewsCountAndPictureShare() throws Exception {
        AppRun run = new AppRun();
        try {
            MainActivity main = AppRun.startAsGuest();
            page(home(main), 1).getChildAt(0).performClick();
            AppRun.waitFor(() -> current(main) instanceof HomeScreenDetailsFragment);
            View details = home(main);
            assertEquals("Boletos para la jornada 17", text(details, R.id.web_header));
            assertEquals("2024-04-29", text(details, R.id.date));
            // Three things must hold before sharing: the body HTML is loaded, the server counted
            // exactly one view of item 102, and MyApplication holds the "file" entry the share
            // takes its picture from.
            AppRun.waitFor(() -> body(details).contains("ya están a la venta") && run.server.views("102") == 1
                    && MyApplication.getInstance().get("file") != null);
            details.findViewById(R.id.share_icon).performClick();
            // The picture goes out as a FileProvider content URI under the images path, named
            // news_ plus the item id.
            assertEquals("content://com.oblemex.fileprovider/images/news_102.jpg", sent(main).getParcelableExtra(Intent.EXTRA_STREAM).toString());
            RecyclerView related = details.findViewById(R.id.rvHomeDetails);
            assertEquals(4, related.getAdapter().getItemCount()); // the latest news without its banner row
            // Related rows open in place: the same details view takes the new header and body.
            related.getChildAt(2).performClick();
            assertEquals("El equipo gana el clásico", text(details, R.id.web_header));
            AppRun.waitFor(() -> body(details).contains("ganó 3-1"));
            related.getChildAt(1).performClick(); // a news item with a video
            assertEquals("ddPZzgpy0pk", AppRun.next(YouTubeActivity.class).getIntent().getStringExtra("KEY_VIDEO_ID"));
        } finally {
            run.stop();
        }
    }

    @Test
    public void aVideoOpensThePlayerWithTheIdAfterWatch() throws Exception {
        AppRun run = new AppRun();
        try {
            View home = home(AppRun.startAsGuest());
            tab(home, R.id.tvVideosHeader);
            // The first video row starts the player, which then shows the cued id in the first
            // child of its player view.
            page(home, 2).getChildAt(0).performClick();
            YouTubeActivity player = AppRun.next(YouTubeActivity.class);
            assertEquals("jcykld87vxE", player.getIntent().getStringExtra("KEY_VIDEO_ID"));
            ViewGroup view = player.findViewById(R.id.youtube_player);
            AppRun.waitFor(() -> "cued jcykld87vxE".equals(((TextView) view.getChildAt(0)).getText().toString()));
        } finally {
            run.stop();
        }
    }

    @Test
    public void aTapOnTheWidgetOpensTheMatchCentreButADragDoesNot() throws Exception {
        AppRun run = new AppRun();
        // Banner 9 now targets page "700" at position "1", the banner whose tap inside the match
        // centre is checked at the end.
        banner(run, "700", "1", 1);
        try {
            MainActivity main = AppRun.startAsGuest();
            View home = home(main);
            WebView widget = home.findViewById(R.id.wvWeb);
            // A drag from x 5 to x 120 across the widget is no tap and must leave home on top; a
            // down and up at the same x opens HomeScreenSR.
            touch(widget, MotionEvent.ACTION_DOWN, 5);
            touch(widget, MotionEvent.ACTION_MOVE, 60);
            touch(widget, MotionEvent.ACTION_UP, 120);
            AppRun.waitFor(() -> true);
            assertEquals(home, home(main));
            touch(widget, MotionEvent.ACTION_DOWN, 5);
            touch(widget, MotionEvent.ACTION_UP, 5);
            AppRun.waitFor(() -> current(main) instanceof HomeScreenSR);
            View centre = home(main);
            // Each tab pairs with a view number in the URL: main_home 0, head_to_head 6,
            // statistics 4, news 1, comentary 5, all checked on the same WebView.
            int[] tabs = {R.id.main_home, R.id.head_to_head, R.id.statistics, R.id.news, R.id.comentary};
            String[] views = {"0", "6", "4", "1", "5"};
            for (int i = 0; i < tabs.length; i++) {
                centre.findViewById(tabs[i]).performClick();
                assertEquals("https://www.esports-host.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=" + views[i]
                        + "&match=5004" + Utils.dayLightSavingTime() + "&apid=YOUR_APP_ID&lang=es", url(centre, R.id.wvWeb));
            }
            assertEquals("EJE", text(centre, R.id.odd_home));
            // Util's pending STATS text must hold ";700;" and ";70001;" through ";70004;"; the
            // assert message names the missing token.
            for (String page : new String[]{";700;", ";70001;", ";70002;", ";70003;", ";70004;"}) {
                assertTrue(page, Util.pending(main, Util.STATS).contains(page));
            }
            // The clock moves on a second before the banner tap; the pending impressions must then
            // contain "9;700;4;" for banner 9 on page 700.
            idle(1000);
            centre.findViewById(R.id.banner_picture).performClick();
            assertTrue(Util.pending(main, Util.IMPRESSIONS).contains("9;700;4;"));
        } finally {
            run.stop();
        }
    }

    @Test
    public void aReturnFromTheBackgroundRebuildsHome() throws Exception {
        AppRun run = new AppRun();
        try {
            Context app = RuntimeEnvironment.getApplication();
            Settings.setUserR(app, "1001"); // a guest goes back to the guest screen instead
            // A set user id plus the logged-in flag lets SplashActivity go straight to
            // MainActivity.
            Settings.setLoggedIn(app, true);
            Robolectric.buildActivity(SplashActivity.class).setup();
            MainActivity main = AppRun.next(MainActivity.class);
            View home = home(main);
            // Switching to videos and then top leaves the top list selected, whose first title is
            // polled after the rebuild.
            tab(home, R.id.tvVideosHeader);
            tab(home, R.id.tvTopNewsHeader);
            // These edits come after home is built, so only a rebuild can show them: a top item
            // 105 at the head of the array, a new first video, match 6001 and banner 9.
            replace(run, "news.json", "[", "[" + news("105", "04", "1", "", "") + ",");
            replace(run, "videos.json", "[", "[{\"id\": \"205\", \"title\": \"Goles de la jornada 17\", \"date\": \"2024-05-04 06:00:00\", "
                    + "\"youtube\": \"https://www.youtube.com/watch?v=x\", \"image\": \"\"},");
            replace(run, "links.json", "\"5004\"", "\"6001\"");
            banner(run, "1", "0", 1);
            // The process is reported as cached while the activity pauses and stops, and as
            // foreground before it restarts, which is how a return from the background is staged
            // here.
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                    app.getPackageName(), 1, new String[]{app.getPackageName()});
            process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            instrumentation.callActivityOnPause(main);
            instrumentation.callActivityOnStop(main);
            process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            instrumentation.callActivityOnRestart(main);
            instrumentation.callActivityOnStart(main);
            instrumentation.callActivityOnResume(main);
            // Each poll runs the looper for 100 ms, and both the widget URL with match 6001 and
            // the top list's first title N105 must show before the remaining checks.
            AppRun.waitFor(() -> {
                idle(100); // the lists take their new rows in a layout pass
                return url(home, R.id.wvWeb).contains("match=6001") && title(page(home, 0)).equals("N105");
            });
            tab(home, R.id.tvVideosHeader);
            assertEquals("Goles de la jornada 17", title(page(home, 2)));
            assertEquals(View.VISIBLE, home.findViewById(R.id.banner_header).getVisibility());
            assertEquals("CEN", text(home, R.id.odd_away));
        } finally {
            run.stop();
        }
    }

    @Test
    public void aWebArticleInTheRelatedNewsOpensAsPagesAndEachShareWorks() throws Exception {
        AppRun run = new AppRun();
        // news.json is rewritten with three top items: 301 has an article link and no picture, 302
        // a picture and an article, 303 a picture and no article.
        Files.writeString(new File(run.data, "news.json").toPath(), "[" + news("301", "03", "1", "", "https://club.example/uno") + ","
                + news("302", "02", "2", "news101.png", "https://club.example/dos") + "," + news("303", "01", "3", "news102.png", "") + "]");
        try {
            MainActivity main = AppRun.startAsGuest();
            View home = home(main);
            tab(home, R.id.tvTopNewsHeader);
            page(home, 0).getChildAt(0).performClick();
            AppRun.waitFor(() -> current(main) instanceof HomeScreenDetailsFragment);
            View details = home(main);
            details.findViewById(R.id.share_icon).performClick(); // no picture: the link
            assertEquals("https://club.example/uno", sent(main).getStringExtra(Intent.EXTRA_TEXT));
            RecyclerView related = details.findViewById(R.id.rvHomeDetails);
            // Related row 1, item 302, opens HomeScreenDetailsNewWayFragment with the headline
            // page built from the id and the description loaded from the article link.
            related.getChildAt(1).performClick();
            AppRun.waitFor(() -> current(main) instanceof HomeScreenDetailsNewWayFragment);
            assertEquals("http://www.esports-host.example/esports/content/news/302.html", url(home(main), R.id.wvNewsHeadline));
            assertEquals("https://club.example/dos", url(home(main), R.id.wvNewsDescription));
            // Going back to the details means related still points at a list on screen.
            main.getSupportFragmentManager().popBackStackImmediate();
            related.getChildAt(2).performClick(); // no video, no article: the body as text
            // The cast picks String.valueOf(Object), so a missing "file" entry yields "null" and
            // the poll keeps waiting instead of throwing.
            AppRun.waitFor(() -> current(main) instanceof HomeScreenDetailsNewWayFragment && body(home(main)).contains("N303")
                    && String.valueOf((Object) MyApplication.getInstance().get("file")).endsWith("news_303.jpg"));
            home(main).findViewById(R.id.share_icon).performClick();
            assertEquals("content://com.oblemex.fileprovider/images/news_303.jpg", sent(main).getParcelableExtra(Intent.EXTRA_STREAM).toString());
        } finally {
            run.stop();
        }
    }

    @Test
    public void aTimedOrShortYouTubeLinkOpensThePlayerWithTheVideoIdAlone() throws Exception {
        AppRun run = new AppRun();
        // A time parameter after the id must not reach the player; KEY_VIDEO_ID still carries the
        // id alone.
        replace(run, "videos.json", "watch?v=jcykld87vxE", "watch?v=jcykld87vxE&t=5");
        // The related news link takes the short form, which must give the same id.
        replace(run, "news.json", "https://www.youtube.com/watch?v=ddPZzgpy0pk", "https://youtu.be/ddPZzgpy0pk");
        try {
            MainActivity main = AppRun.startAsGuest();
            View home = home(main);
            tab(home, R.id.tvVideosHeader);
            page(home, 2).getChildAt(0).performClick();
            assertEquals("jcykld87vxE", AppRun.next(YouTubeActivity.class).getIntent().getStringExtra("KEY_VIDEO_ID"));
            tab(home, R.id.tvLatestNewsHeader);
            page(home, 1).getChildAt(0).performClick();
            AppRun.waitFor(() -> current(main) instanceof HomeScreenDetailsFragment);
            ((RecyclerView) home(main).findViewById(R.id.rvHomeDetails)).getChildAt(1).performClick(); // the news with a video
            assertEquals("ddPZzgpy0pk", AppRun.next(YouTubeActivity.class).getIntent().getStringExtra("KEY_VIDEO_ID"));
        } finally {
            run.stop();
        }
    }

    @Test
    public void theMatchCentrePageTakesNoPlainHttpContent() throws Exception {
        AppRun run = new AppRun();
        try {
            MainActivity main = AppRun.startAsGuest();
            WebView widget = home(main).findViewById(R.id.wvWeb);
            touch(widget, MotionEvent.ACTION_DOWN, 5);
            touch(widget, MotionEvent.ACTION_UP, 5);
            AppRun.waitFor(() -> current(main) instanceof HomeScreenSR);
            WebView centre = home(main).findViewById(R.id.wvWeb);
            assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, centre.getSettings().getMixedContentMode());
        } finally {
            run.stop();
        }
    }

    /** A top news row of news.json, titled and bodied "N" + id, of 2024-05-day. */
    private static String news(String id, String day, String type, String image, String article) {
        // Example: news("303", "01", "3", "news102.png", "") gives id 303 with title and body
        // "N303", type 3, that picture and no article; the youtube field is always empty.
        return "{\"id\": \"" + id + "\", \"title\": \"N" + id + "\", \"date\": \"2024-05-" + day + " 10:00:00\", \"type\": \"" + type
                + "\", \"top\": true, \"image\": \"" + image + "\", \"body\": \"N" + id + "\", \"youtube\": \"\", \"article\": \"" + article + "\"}";
    }

    /** Adds banner 9: in-house picture (type 1) or AdMob (type 2). */
    private static void banner(AppRun run, String page, String position, int type) throws Exception {
        // The banner row goes in front of the first array element; page and position choose where
        // it appears and type chooses picture or AdMob.
        replace(run, "banners.json", "[", "[{\"id\": \"9\", \"type\": " + type + ", \"bannerType\": \"1\", \"appPageIndex\": \"" + page
                + "\", \"position\": \"" + position + "\", \"image\": \"banner1.png\", \"link\": \"https://club.example/socios\", "
                + "\"preRollBetwenCount\": \"3\", \"googleAdMob\": \"ca-app-pub-1/2\", \"googleAdMobStatus\": \"0\", \"closeDelay\": \"3\"},");
    }

    private static void replace(AppRun run, String file, String from, String to) throws Exception {
        File f = new File(run.data, file);
        String text = Files.readString(f.toPath());
        // A missing search text fails with that text as the message instead of leaving the file
        // unchanged; String.replace then changes every occurrence, not just the first.
        assertTrue(from, text.contains(from));
        Files.writeString(f.toPath(), text.replace(from, to));
    }

    private static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /** The view of the screen on top. */
    private static View home(MainActivity main) {
        // After navigation this is the details, new-way or match-centre view rather than home.
        return current(main).getView();
    }

    private static void tab(View home, int header) {
        home.findViewById(header).performClick();
        // The 2 s of looper time let the work started by the header tap run before the pages are
        // read.
        idle(2000);
    }

    private static RecyclerView page(View home, int position) {
        RecyclerView pager = home.findViewById(R.id.rvHomeTabbed);
        // findViewHolderForAdapterPosition gives null for a page that is not laid out, so a page
        // is read at startup or after its tab is shown.
        return pager.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rvHomeContainer);
    }

    /** The title of a list's first row. */
    private static String title(RecyclerView list) {
        return text(list.getChildAt(0), R.id.tvTitleHomeScreen);
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    private static String url(View in, int id) {
        // String.valueOf gives "null" when nothing was loaded, so checks compare text instead of
        // throwing.
        return String.valueOf(shadowOf((WebView) in.findViewById(id)).getLastLoadedUrl());
    }

    private static String body(View details) {
        WebView web = details.findViewById(R.id.wvNewsDescription);
        // An empty string when no HTML was loaded keeps contains() polls false rather than
        // throwing.
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** The intent a share chooser offers. */
    private static Intent sent(MainActivity main) {
        // Sharing goes through a chooser; the share intent itself is its EXTRA_INTENT, and reading
        // it consumes the recorded start.
        return shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Down and event time are both now, y is fixed at 5 and meta state 0, so only x and the
        // action vary between events.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 5, 0));
    }

    private static void idle(int ms) {
        // Moves the main looper's clock forward, running the tasks due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
