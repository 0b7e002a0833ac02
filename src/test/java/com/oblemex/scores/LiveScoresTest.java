/*
 * Robolectric tests of live scores: the league list under "MARCADORES" and one tournament's game
 * feed. Each test creates an AppRun, may rewrite leagues.json, banners.json or games.json, and
 * walks from a guest start through the drawer. Lists are compared as strings: flags() gives the
 * adapter's view type for every position, and rows() gives the visible texts of the laid-out rows.
 * Tests that open a tournament call stop() to pause MainActivity before the AppRun stops.
 */
package com.oblemex.scores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.oblemex.AppRun;
import com.oblemex.R;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.fragments.livescores.LiveScoresDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;

/** Live scores: the league list (drawer "50") and one tournament's games. */
@RunWith(RobolectricTestRunner.class)
public class LiveScoresTest {

    @Test
    public void leagueListShowsCategoriesAndBannersAndATapOpensTheTournamentFeed() throws Exception {
        AppRun run = new AppRun();
        try {
            // Two categories. Amistosos has live false and is expected to be left out, so the list
            // shows six rows.
            write(run, "leagues.json", "[{\"key\": \"mx\", \"name\": \"México\", \"code\": \"MX\", \"tournaments\": ["
                    + "{\"id\": 28, \"name\": \"Liga MX\", \"live\": true}, {\"id\": 29, \"name\": \"Copa MX\", \"live\": true}]},"
                    + "{\"key\": \"int\", \"name\": \"Internacional\", \"code\": \"INT\", \"tournaments\": ["
                    + "{\"id\": 30, \"name\": \"Concacaf\", \"live\": true}, {\"id\": 31, \"name\": \"Amistosos\", \"live\": false}]}]");
            // Two banners for page "50", at positions "0" and "1". One shows in banner_picture
            // above the list, and the other becomes a list row after México's tournaments.
            write(run, "banners.json", "[" + banner("7", "50", "0") + "," + banner("8", "50", "1") + "]");
            MainActivity main = AppRun.startAsGuest();
            AppRun.tapDrawer(main, "MARCADORES");

            assertEquals(View.VISIBLE, main.findViewById(R.id.banner_picture).getVisibility());
            RecyclerView list = main.findViewById(R.id.liveScoresRecyclerView);
            // Traced: México 0, Liga MX 1, Copa MX 1, banner 3, Internacional 0, Concacaf 1.
            assertEquals("011301", flags(list));
            assertTrue(rows(list).startsWith("[México] [Liga MX] [Copa MX] banner [Internacional]"));

            // Child 1 is Liga MX, id 28, so the details screen gets the feed link ending in 28.gz
            // along with the league name.
            list.getChildAt(1).findViewById(R.id.row).performClick();
            AppRun.waitFor(() -> screen(main) instanceof LiveScoresDetailsFragment);
            assertEquals("http://www.esports-feed.example/esports/content/live/28.gz",
                    screen(main).getArguments().getString("link"));
            assertEquals("Liga MX", screen(main).getArguments().getString("league_name"));
            stop(main);
        } finally {
            run.stop();
        }
    }

    @Test
    public void tournamentListsItsGamesUnderHeadersScrolledToTheLiveGameWithOddsOnUpcomingGames() throws Exception {
        AppRun run = new AppRun();
        try {
            MainActivity main = openTournament(1);
            RecyclerView games = main.findViewById(R.id.livescoredetails);
            // Positions 0 to 7 are: header, three finished, header, live, header, upcoming. The
            // list scrolls to position 5, the live game.
            assertEquals("40004142", flags(games));
            assertEquals(5, ((LinearLayoutManager) games.getLayoutManager()).findFirstVisibleItemPosition());
            String shown = rows(games);
            assertTrue(shown, shown.startsWith("[Deportivo Norte]") && shown.contains("[1 : 0][Primer tiempo][Unión Centro]"));
            // The upcoming row ends with the odds labels and team codes under "Haz tu pronóstico".
            assertTrue(shown, shown.contains(" [Próximos] [Club Ejemplo]") && shown.endsWith("[Haz tu pronóstico][1][EJE][X][EMPATE][2][SUR]"));
            stop(main);
        } finally {
            run.stop();
        }
    }

    @Test
    public void feedIsFetchedAgainEvery20SecondsAndAChangedScoreShowsUpWithoutNewHeaders() throws Exception {
        AppRun run = new AppRun();
        try {
            MainActivity main = openTournament(1);
            RecyclerView games = main.findViewById(R.id.livescoredetails);
            // The screen stays on while the tournament feed is shown, and the flag is cleared
            // again after going back.
            assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
            goal(run);
            // A real 20-second wait covers one refresh period. The unchanged flags show the
            // refresh updated rows without adding headers.
            Thread.sleep(20000);
            AppRun.waitFor(() -> rows(games).contains("[2 : 0]"));
            assertEquals("40004142", flags(games));

            main.onBackPressed();
            AppRun.waitFor(() -> main.findViewById(R.id.liveScoresRecyclerView) != null);
            assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } finally {
            run.stop();
        }
    }

    @Test
    public void aChangedScoreShowsUpAfterTheAppComesBack() throws Exception {
        AppRun run = new AppRun();
        try {
            MainActivity main = openTournament(1);
            RecyclerView games = main.findViewById(R.id.livescoredetails);
            goal(run);
            stop(main);
            // Calls Activity.performResume reflectively with (false, "back") to resume the paused
            // activity, which fetches the feed again.
            ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                    ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
            AppRun.waitFor(() -> rows(games).contains("[2 : 0]"));
            stop(main);
        } finally {
            run.stop();
        }
    }

    @Test
    public void withAPageBannerATournamentOfUpcomingGamesOnlyOpensAtItsFirstGame() throws Exception {
        AppRun run = new AppRun();
        try {
            // The banner targets page "5001" at position 0. With it, the list's third row opens a
            // tournament whose flags are only header and upcoming ("42"), shown from position 0.
            write(run, "banners.json", "[" + banner("9", "5001", "0") + "]");
            MainActivity main = openTournament(2);
            RecyclerView games = main.findViewById(R.id.livescoredetails);
            assertEquals("42", flags(games));
            assertEquals(0, ((LinearLayoutManager) games.getLayoutManager()).findFirstVisibleItemPosition());
            stop(main);
        } finally {
            run.stop();
        }
    }

    @Test
    public void withoutAFeedOrOfflineTheTournamentScreenShowsNoGamesAndServerIssue() throws Exception {
        AppRun run = new AppRun();
        try {
            // Only two tournaments remain: row 2 is Concacaf, whose feed yields the server error,
            // and row 1 is Liga MX, opened again offline.
            write(run, "leagues.json", "[{\"key\": \"mx\", \"name\": \"México\", \"code\": \"MX\", \"tournaments\": ["
                    + "{\"id\": 28, \"name\": \"Liga MX\", \"live\": true}, {\"id\": 30, \"name\": \"Concacaf\", \"live\": true}]}]");
            MainActivity main = AppRun.startAsGuest();
            AppRun.tapDrawer(main, "MARCADORES");
            ((RecyclerView) main.findViewById(R.id.liveScoresRecyclerView)).getChildAt(2).findViewById(R.id.row).performClick();
            AppRun.waitFor(() -> serverIssueShown(main));
            RecyclerView games = main.findViewById(R.id.livescoredetails);
            // The adapter may never be set or may be empty; either way no games show.
            assertTrue(games.getAdapter() == null || games.getAdapter().getItemCount() == 0);

            main.onBackPressed();
            AppRun.waitFor(() -> main.findViewById(R.id.liveScoresRecyclerView) != null);
            shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            ((RecyclerView) main.findViewById(R.id.liveScoresRecyclerView)).getChildAt(1).findViewById(R.id.row).performClick();
            AppRun.waitFor(() -> serverIssueShown(main));
            stop(main);
        } finally {
            run.stop();
        }
    }

    static boolean serverIssueShown(MainActivity main) {
        // True only once the details fragment has a view whose notification area shows exactly the
        // server error text.
        return screen(main) instanceof LiveScoresDetailsFragment && screen(main).getView() != null
                && texts(screen(main).getView().findViewById(R.id.rlSplashScreenMessageNotification)).equals("[Error del servidor]");
    }

    /** From the app's start to the live scores of the league list's row. */
    static MainActivity openTournament(int row) {
        MainActivity main = AppRun.startAsGuest();
        AppRun.tapDrawer(main, "MARCADORES");
        RecyclerView list = main.findViewById(R.id.liveScoresRecyclerView);
        list.getChildAt(row).findViewById(R.id.row).performClick();
        AppRun.waitFor(() -> main.findViewById(R.id.livescoredetails) != null
                && ((RecyclerView) main.findViewById(R.id.livescoredetails)).getChildCount() > 0);
        return main;
    }

    /** The live game 5005 of Liga MX goes from 1 : 0 to 2 : 0 on the server. */
    static void goal(AppRun run) throws Exception {
        File games = new File(run.data, "games.json");
        // Changes only the game in the first half ("1H") from a home score of 1 to 2.
        write(run, "games.json", Files.readString(games.toPath()).replace("\"1H\", \"homeScore\": 1", "\"1H\", \"homeScore\": 2"));
    }

    /** The row types of the whole list: 0 finished, 1 live, 2 upcoming, 4 header. */
    static String flags(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        // Iterates adapter positions, not laid-out children, so rows off screen are included.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) b.append(list.getAdapter().getItemViewType(i));
        return b.toString();
    }

    static void write(AppRun run, String name, String text) throws Exception {
        Files.writeString(new File(run.data, name).toPath(), text);
    }

    static String banner(String id, String page, String position) {
        // A banner shown as type 1 for the given page index and position, with preroll count "3"
        // and AdMob status "0".
        return "{\"id\": \"" + id + "\", \"type\": 1, \"bannerType\": \"1\", \"appPageIndex\": \"" + page
                + "\", \"position\": \"" + position + "\", \"image\": \"banner1.png\", \"link\": \"https://club.example/\","
                + " \"preRollBetwenCount\": \"3\", \"googleAdMobStatus\": \"0\", \"closeDelay\": \"3\"}";
    }

    static androidx.fragment.app.Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /** The laid-out rows: each row's texts in brackets, "banner" for a banner row. */
    static String rows(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row with a banner_picture view prints as "banner". Any other row prints its
            // visible texts.
            b.append(i == 0 ? "" : " ").append(row.findViewById(R.id.banner_picture) != null ? "banner" : texts(row));
        }
        return b.toString();
    }

    static String texts(View v) {
        // Recurses depth-first. A TextView that is not VISIBLE adds nothing, and a view that is
        // neither a TextView nor a ViewGroup adds "".
        if (v instanceof TextView) return v.getVisibility() == View.VISIBLE ? "[" + ((TextView) v).getText() + "]" : "";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Pauses the app, which stops the live screen's refresh timer. */
    static void stop(MainActivity main) {
        // Pauses through the instrumentation so the activity's onPause runs.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
    }
}
