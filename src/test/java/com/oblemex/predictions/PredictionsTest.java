/*
 * Robolectric tests of the predictions game, driven from the app's start. Before MainActivity
 * starts, a test may edit the JSON data files through replace() or send predictions through
 * post(). It then starts as a guest or, through startAs, as a logged-in user, and opens the
 * "PRONÓSTICOS" drawer entry. Rows are found by their content rather than by a fixed index:
 * upcoming() matches the away team name among the laid-out rows, and tab() waits for an exact row
 * count. kind() tells the four bet dialogs apart by their views and by the text in bet_info. The
 * fields run and main are shared between each test and leaveAndStop.
 */
package com.oblemex.predictions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.esports.service.main.ServerPost;
import com.esports.service.settings.Settings;
import com.oblemex.AppRun;
import com.oblemex.R;
import com.oblemex.models.pojo.AllLinks;
import com.oblemex.models.pojo.Games;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.activities.SplashActivity;
import com.oblemex.ui.fragments.predicitions.LiveScoresPredictionDetailsFragment;
import com.oblemex.ui.fragments.sports_radar.HomeScreenSR;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/** The predictions game (drawer "PRONÓSTICOS") from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PredictionsTest {

    /**
     * Assigned first in every test, because leaveAndStop calls run.stop() with no null check.
     */
    private AppRun run;
    /**
     * Stays null when a test does not reach MainActivity; leaveAndStop then skips the fragment
     * swap.
     */
    private MainActivity main;

    @After
    public void leaveAndStop() {
        if (main != null) {   // leave the screen as a user does, so its timers stop
            // Swapping in an empty Fragment detaches the predictions screen so its timers stop.
            // The commit runs synchronously and is allowed even after state was saved.
            main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_main, new Fragment()).commitNowAllowingStateLoss();
        }
        run.stop();
    }

    @Test
    public void drawerOpensTheMatchesToPredictAndOfflineShowsTheError() throws Exception {
        run = new AppRun();
        // Only league 28 keeps a name, renamed to "Liga Test", so the Copa MX (29) row shows an
        // empty name further down.
        replace("terms.json", "\"28\": \"Liga MX\", \"29\": \"Copa MX\"", "\"28\": \"Liga Test\"");
        main = AppRun.startAsGuest();
        AppRun.tapDrawer(main, "PRONÓSTICOS");
        RecyclerView list = matches();
        // Expected top of the list: a live header, the league row, then the live game with its 1 :
        // 0 score.
        assertEquals("En vivo", text(list.getChildAt(0), R.id.liveSHeader));
        assertEquals("Liga Test", text(list.getChildAt(1), R.id.tv_livescoresleagues));
        assertEquals("1 : 0", text(list.getChildAt(2), R.id.game_result));
        assertEquals(View.VISIBLE, upcoming(list, "Atlético Sur").findViewById(R.id.live_odds).getVisibility());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);   // Copa MX (29) has no term: no name
        AppRun.waitFor(() -> upcoming(list, "Unión Centro") != null);
        // Reads the league row laid out just before the last game row, which belongs to Copa MX.
        assertEquals("", text(list.getChildAt(list.getChildCount() - 2), R.id.tv_livescoresleagues));
        // Tab 1 holds the user's own predictions. For a guest it has two rows, and row 1 carries
        // the empty-list message.
        RecyclerView mine = tab(1, R.id.predictions_mine, 2);   // a guest has none
        assertEquals("Aún no tienes pronósticos", text(mine.getChildAt(1), R.id.liveSHeader));

        // With no active network info the device counts as offline, so opening the screen again
        // shows the connection notice.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppRun.tapDrawer(main, "PRONÓSTICOS");
        assertNotice("Sin conexión a internet");
    }

    @Test
    public void leagueRowOpensItsGamesAndALiveGameItsMatchCentre() throws Exception {
        run = new AppRun();
        main = AppRun.startAsGuest();
        AppRun.tapDrawer(main, "PRONÓSTICOS");
        // Child 2 is the live game row. Tapping it opens HomeScreenSR, and the back stack is
        // popped to return to the list.
        matches().getChildAt(2).performClick();
        AppRun.waitFor(() -> shown() instanceof HomeScreenSR);
        main.getSupportFragmentManager().popBackStackImmediate();

        // The condition is already true, so this call only gives the work queued by the pop its
        // chance to run before the list is read again.
        AppRun.waitFor(() -> true);
        // The click goes on the league row's inner "row" view, which opens that league's games in
        // LiveScoresPredictionDetailsFragment.
        matches().getChildAt(1).findViewById(R.id.row).performClick();
        AppRun.waitFor(() -> shown() instanceof LiveScoresPredictionDetailsFragment);
        RecyclerView games = main.findViewById(R.id.livescoredetails);
        AppRun.waitFor(() -> games.getChildCount() > 0);
        assertEquals("Próximos", text(games.getChildAt(0), R.id.liveSHeader));
        games.scrollToPosition(games.getAdapter().getItemCount() - 1);
        AppRun.waitFor(() -> upcoming(games, "Atlético Sur") != null);
    }

    @Test
    public void confirmingAPredictionStoresItCountsItAndDimsTheButtons() throws Exception {
        run = new AppRun();
        // Starts as logged-in user 1001 with nickname Ana, then waits for the home screen's X odds
        // button.
        main = startAs("1001", "Ana");
        AppRun.waitFor(() -> main.findViewById(R.id.x_odd_button) != null);
        // The home screen's featured match is read from the app-wide store. Its flag is set to 1
        // so that tapping X is refused as a live match, then set to 2 before the drawer flow.
        Games home = (Games) MyApplication.getInstance().get("homeMatchOdds");
        home.setFlag(1);                                 // the home match went live meanwhile
        main.findViewById(R.id.x_odd_button).performClick();
        assertNotice("Partido en vivo");
        home.setFlag(2);

        AppRun.tapDrawer(main, "PRONÓSTICOS");
        upcoming(matches(), "Atlético Sur").findViewById(R.id.home_odd_button).performClick();
        // Tapping the home odds of game 5004 opens the confirm dialog, whose pick label reads
        // "EJE".
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("EJE", text(dialog.getWindow().getDecorView(), R.id.bet_pick));
        confirm(dialog, "Prediction saved");

        // The server's first stored prediction should hold user 1001, match 5004, pick 1 (home),
        // odd 1.80 and league Liga MX.
        Map<String, String> p = run.server.stored("prediction").get(0);
        assertEquals("1001 5004 1 1.80 Liga MX", String.join(" ", p.get("userId"), p.get("matchId"), p.get("pick"), p.get("odd"), p.get("leagueName")));
        // After the save, match 5004 joins betMatchIds in the app-wide store, the bet count (read
        // through the app's own Settings class, not the service one) becomes "1", and the row's
        // odds fade to alpha 0.3.
        assertTrue(((LinkedHashMap<?, ?>) MyApplication.getInstance().get("betMatchIds")).containsKey("5004"));
        assertEquals("1", com.oblemex.settings.Settings.getNUmberUserBets(main));
        AppRun.waitFor(() -> upcoming(matches(), "Atlético Sur").findViewById(R.id.live_odds).getAlpha() == 0.3f);
    }

    @Test
    public void theDialogFollowsTheUserAndTheRealBetSettings() throws Exception {
        run = new AppRun();
        // Adds a realBetInfo term just before the betDraw key. kind() compares bet_info against
        // this text to tell the "game" dialog from the "place" dialog.
        replace("terms.json", "\"betDraw\"", "\"realBetInfo\": \"Apuesta real\", \"betDraw\"");
        // An empty nickname makes the first tap ask for age and nickname.
        main = startAs("1001", "");
        AppRun.tapDrawer(main, "PRONÓSTICOS");
        AllLinks links = (AllLinks) MyApplication.getInstance().get("allLinks");

        assertEquals("verify", tapForDialog());          // no nickname: age and nickname first
        Dialog verify = ShadowDialog.getLatestDialog();
        ((TextView) verify.findViewById(R.id.verification_nick)).setText("Ana");
        verify.findViewById(R.id.verification_age).performClick();
        ((AlertDialog) verify).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(() -> true);
        assertEquals("place", kind(ShadowDialog.getLatestDialog()));
        assertEquals("Ana", Settings.getNickName(main));
        ShadowDialog.getLatestDialog().dismiss();

        assertEquals("place", tapForDialog());           // droidRealBet "0"
        links.setDroidRealBet("1");
        links.setActiveRealBetFromDate("2999-01-01");
        assertEquals("place", tapForDialog());           // real betting not started yet
        links.setActiveRealBetFromDate("2020-01-01");
        // With real betting active since a past date and popup mode "1", the game dialog appears
        // regardless of the bet count.
        links.setDroidBetPopup("1");
        assertEquals("game", tapForDialog());
        // In popup mode "2" the bet count decides: "2" still gives the place dialog and "3" gives
        // the game dialog.
        links.setDroidBetPopup("2");
        com.oblemex.settings.Settings.setNUmberUserBets(main, "2");
        assertEquals("place", tapForDialog());           // not more than 2 predictions yet
        com.oblemex.settings.Settings.setNUmberUserBets(main, "3");
        assertEquals("game", tapForDialog());
        Settings.setUserR(main, "0");
        assertEquals("login", tapForDialog());           // a guest is asked to register
    }

    @Test
    public void refusalsShowTheirMessages() throws Exception {
        run = new AppRun();
        // Empties one game's odds array. The later tap on Unión Centro's away button expects the
        // no-odds notice.
        replace("games.json", "\"odds\": [\"1.70\", \"3.40\", \"4.80\"]", "\"odds\": []");
        // Match 5004 is already predicted before start, so its row begins dimmed and a tap on X is
        // refused locally.
        post("userId", "1001", "matchId", "5004", "pick", "2", "odd", "4.50");
        main = startAs("1001", "Ana");

        AppRun.tapDrawer(main, "PRONÓSTICOS");
        RecyclerView list = matches();
        View predicted = upcoming(list, "Atlético Sur");
        assertEquals(0.3f, predicted.findViewById(R.id.live_odds).getAlpha(), 0);
        predicted.findViewById(R.id.x_odd_button).performClick();
        assertNotice("¡Ya hiciste este pronóstico!");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.waitFor(() -> upcoming(list, "Unión Centro") != null);
        upcoming(list, "Unión Centro").findViewById(R.id.away_odd_button).performClick();
        assertNotice("¡No hay momios para pronosticar!");

        // predicted elsewhere after the app started: the server refuses and its text shows
        ((LinkedHashMap<?, ?>) MyApplication.getInstance().get("betMatchIds")).clear();
        list.getAdapter().notifyDataSetChanged();
        AppRun.waitFor(() -> upcoming(list, "Atlético Sur") != null);
        upcoming(list, "Atlético Sur").findViewById(R.id.home_odd_button).performClick();
        confirm(ShadowDialog.getLatestDialog(), "Bet already placed!");
        // The refusal adds nothing: one stored prediction, and the bet count stays at the server's
        // "1".
        assertEquals(1, run.server.stored("prediction").size());
        assertEquals("1", com.oblemex.settings.Settings.getNUmberUserBets(main));   // the server's count, unchanged
    }

    @Test
    public void myPredictionsShowTheWalletThePendingAndTheSettledOnes() throws Exception {
        run = new AppRun();
        // After seeding, Ana has a settled home pick on 5004. A pending draw pick on 6001 at 3.40
        // follows, and betDraw is renamed so the pick label shows the term in use.
        seedSettledPredictions();
        post("userId", "1001", "matchId", "6001", "pick", "3", "odd", "3.40", "leagueName", "Copa MX");
        replace("terms.json", "\"betDraw\": \"EMPATE\"", "\"betDraw\": \"IGUALDAD\"");
        main = startAs("1001", "Ana");
        AppRun.tapDrawer(main, "PRONÓSTICOS");
        // Five rows: wallet, pending header, the 6001 draw pick, finished header, and the settled
        // 5004 row with its 3 points.
        RecyclerView mine = tab(1, R.id.predictions_mine, 5);
        assertEquals("Ana 3 pts 2 pronósticos", texts(mine.getChildAt(0), R.id.wallet_nick, R.id.wallet_points, R.id.wallet_count));
        assertEquals("Pendientes y en vivo", text(mine.getChildAt(1), R.id.liveSHeader));
        assertEquals("X  IGUALDAD  @ 3.40 Por jugar", texts(mine.getChildAt(2), R.id.prediction_pick, R.id.prediction_points));
        assertEquals("Finalizados", text(mine.getChildAt(3), R.id.liveSHeader));
        assertEquals("Club Ejemplo 2 - 0 Atlético Sur 3 pts", texts(mine.getChildAt(4), R.id.prediction_match, R.id.prediction_points));
    }

    @Test
    public void rankingListsUsersByPointsAndMarksTheUsersOwnRow() throws Exception {
        run = new AppRun();
        seedSettledPredictions();
        // Beto (1002) picked away on 5004, which ends 2-0, so he ranks second with 0 points behind
        // Ana's 3.
        main = startAs("1002", "Beto");
        AppRun.tapDrawer(main, "PRONÓSTICOS");
        RecyclerView ranking = tab(2, R.id.ranking_list, 2);
        assertEquals("1.  Ana 3", texts(ranking.getChildAt(0), R.id.ranking_number, R.id.name, R.id.points));
        assertEquals("2.  Beto 0", texts(ranking.getChildAt(1), R.id.ranking_number, R.id.name, R.id.points));
        // Only the logged-in user's own name is drawn in main_color_red.
        int red = main.getColor(R.color.main_color_red);
        assertTrue(((TextView) ranking.getChildAt(1).findViewById(R.id.name)).getCurrentTextColor() == red
                && ((TextView) ranking.getChildAt(0).findViewById(R.id.name)).getCurrentTextColor() != red);
    }

    // ------------------------------------------------------------------ helpers

    /** Ana (1001) picks home and Beto (1002) away on 5004, which then ends 2-0. */
    private void seedSettledPredictions() throws Exception {
        // Both users predict 5004 before start, Ana home at 1.80 and Beto away at 4.50.
        post("userId", "1001", "matchId", "5004", "pick", "1", "odd", "1.80", "leagueName", "Liga MX", "nickName", "Ana");
        post("userId", "1002", "matchId", "5004", "pick", "2", "odd", "4.50", "leagueName", "Liga MX", "nickName", "Beto");
        // Turns the upcoming game whose odds begin with "1.80" into a finished 2-0 game.
        replace("games.json", "\"state\": \"upcoming\", \"matchState\": \"notStarted\", \"odds\": [\"1.80\"",
                "\"state\": \"finished\", \"matchState\": \"ended\", \"homeScore\": 2, \"awayScore\": 0, \"odds\": [\"1.80\"");
    }

    private void replace(String file, String from, String to) throws Exception {
        // Files live in the AppRun's data folder. The assert makes a data file that no longer
        // contains the text fail at once instead of silently staying unchanged. String.replace
        // changes every occurrence, not just the first.
        Path p = run.data.toPath().resolve(file);
        String s = Files.readString(p);
        assertTrue(s.contains(from));
        Files.writeString(p, s.replace(from, to));
    }

    /** A prediction sent to the server before the app starts (another device). */
    private static void post(String... kv) throws Exception {
        // kv alternates keys and values; the reply must start with "OK|".
        assertTrue(ServerPost.post(ServerPost.SERVICE_URL + "predict.php", kv).startsWith("OK|"));
    }

    /** From the app's start as a user who logged in earlier (the splash goes straight to Main). */
    private static MainActivity startAs(String userId, String nick) {
        // Stores the user id, nickname and logged-in flag before the splash runs, so the splash
        // goes straight to MainActivity. AppRun.next then picks up that started activity.
        Context app = RuntimeEnvironment.getApplication();
        Settings.setUserR(app, userId);
        Settings.setNickName(app, nick);
        Settings.setLoggedIn(app, true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = AppRun.next(MainActivity.class);
        AppRun.waitFor(() -> true);
        return main;
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    private RecyclerView matches() {
        // Waits for more than three rows so the header, league row, live game and at least one
        // upcoming row are laid out.
        AppRun.waitFor(() -> main.findViewById(R.id.matches_list) != null && ((RecyclerView) main.findViewById(R.id.matches_list)).getChildCount() > 3);
        return main.findViewById(R.id.matches_list);
    }

    /** Selects the tab and waits for its list to show that many rows. */
    private RecyclerView tab(int index, int list, int rows) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        // Waits for an exact row count, so a list that is still filling does not pass.
        AppRun.waitFor(() -> ((RecyclerView) main.findViewById(list)).getChildCount() == rows);
        return main.findViewById(list);
    }

    /** The shown upcoming game row whose away team is named so, else null. */
    private static View upcoming(RecyclerView list, String away) {
        // Only laid-out children are searched, so a row scrolled off screen gives null. A row
        // counts as upcoming only when it has a live_odds view.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.live_odds) != null && away.equals(text(row, R.id.second_club_name))) {
                return row;
            }
        }
        return null;
    }

    private static void confirm(Dialog dialog, String toast) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's toast arrives asynchronously, so the helper waits for it.
        AppRun.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps 1 on game 5004 and tells which dialog opened (left open only for "verify"). */
    private String tapForDialog() {
        // Comparing with the previous latest dialog proves the tap opened a new one. Closing every
        // other kind keeps the next tap's dialog distinguishable.
        Dialog before = ShadowDialog.getLatestDialog();
        upcoming(matches(), "Atlético Sur").findViewById(R.id.home_odd_button).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotSame(before, d);
        if (!kind(d).equals("verify")) {
            d.dismiss();
        }
        return kind(d);
    }

    private static String kind(Dialog d) {
        // Checked in order: a nickname field means verify, no bet_info means login, and the
        // bet_info text then separates game ("Apuesta real") from place.
        if (d.findViewById(R.id.verification_nick) != null) return "verify";
        if (d.findViewById(R.id.bet_info) == null) return "login";
        return text(d.getWindow().getDecorView(), R.id.bet_info).equals("Apuesta real") ? "game" : "place";
    }

    private void assertNotice(String text) {
        AppRun.waitFor(() -> true);
        // The first child of the notification view holds the message. The view is hidden after the
        // check.
        assertEquals(text, ((TextView) main.notification.getChildAt(0)).getText().toString());
        main.notification.setVisibility(View.GONE);
    }

    private static String texts(View v, int... ids) {
        StringBuilder b = new StringBuilder();
        // Joins the texts with single spaces and no leading space.
        for (int id : ids) b.append(b.length() > 0 ? " " : "").append(text(v, id));
        return b.toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
