/*
 * Robolectric tests of the main screen's side drawer, driven by a menu written into the test app's
 * data folder before the activity starts. Each test builds JSON menu rows with row, stores them
 * with writeData, starts MainActivity as a guest and taps rows through tap. After each tap, the
 * test checks which fragment holds the main container, via shown, or which Intent was started. The
 * AppRun must exist before writeData, because files go under its data folder, and each test stops
 * it in finally.
 */
package com.oblemex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.commericalmeritum.settings.Util;
import com.oblemex.AppRun;
import com.oblemex.R;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.fragments.home_tabbed.HomeTabbedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainDrawerTest {

    /** Every id of MainPresenterImpl: its fragment [/ list], or its page ("http": a fixed address). */
    private static final String[] IDS = ("1:HomeTabbed 740:Leagues 40:Leagues 450:Torneos 470:Socios 50:LiveScores "
            + "10:News 20:Video 260:Wallpapers 620:Predictions 190:Players/1 280:Players/2 191:Players/2 192:Players/3 "
            + "193:Players/4 194:Players/5 195:Players/6 200:Managers/1 201:Managers/2 202:Managers/3 203:Managers/4 "
            + "204:Managers/5 205:Managers/6 251:CasaClub 130:ContactUs 140:History 170:EstadioVictoria "
            + "290:EstadioVictoria 160:EstadioVictoria 271:UFD 272:Cema 273:GrupoBIFE 274:MundoTuzo 275:Tuzomania "
            + "71:Sponsors 301:Store 550:Himno 871:RayosDeLuz 210:https://www.facebook.com/exampleclub/ "
            + "30:https://club.example/revista 850:https://club.example/eclectica 220:https://twitter.com/exampleclub "
            + "230:https://www.instagram.com/exampleclub/ 240:https://www.youtube.com/user/exampleclub "
            + "300:https://club.example/tienda 340:https://club.example/boletos 471:http 62:http 41:http 42:http "
            + "43:http 44:http 45:http 861:http 862:http 863:http 864:http 865:http 221:http 440:http 472:http 473:http").split(" ");

    /** Job 1: the drawer lists the server's menu; each row opens its screen and closes the drawer. */
    @Test
    public void everyDrawerIdOpensItsScreen() throws Exception {
        // The AppRun is created first so that run.data exists for writeData.
        AppRun run = new AppRun();
        StringBuilder menu = new StringBuilder("[");
        // Each row ends with a trailing comma, so the rows can be concatenated in IDS order.
        for (String id : IDS) menu.append(row(id.split(":")[0]));
        // Three extra ids follow the IDS rows. On the last row, the regex ",$" swaps the trailing
        // comma for "]" to close the array; for example, row("999") ends in "},", which becomes
        // "}]".
        writeData(run, "menu.json", menu.append(row("900")).append(row("820")).append(row("999").replaceAll(",$", "]")).toString());
        try {
            MainActivity main = AppRun.startAsGuest();
            DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
            ViewGroup list = main.findViewById(R.id.drawer_list);
            // There is one child per menu row: every IDS entry plus the three extras.
            assertEquals(IDS.length + 3, list.getChildCount());
            // Waits for the first row's icon to load before any tap checks icon visibility.
            AppRun.waitFor(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.drawer_item_icon)).getDrawable() != null);
            for (int i = 0; i < IDS.length; i++) {
                // The split limit of 2 keeps the colons inside a link in want; for example,
                // "210:https…" gives id "210" and the whole link as want.
                String id = IDS[i].split(":", 2)[0], want = IDS[i].split(":", 2)[1];
                // Rows are found by the title "T"+id that row writes.
                tap(main, "T" + id);
                assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.drawer_item_icon).getVisibility());
                assertEquals(View.INVISIBLE, list.getChildAt(i).findViewById(R.id.drawer_item_animation).getVisibility());
                assertFalse(id, drawer.isDrawerOpen(GravityCompat.START));
                // tap cleared the started activities just before tapping, so this is the Intent
                // that this row started, or null.
                Intent tab = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (want.startsWith("http")) {
                    assertTrue(id, tab.getDataString().startsWith(want));
                    // A link row records its id in the pending STATS string, wrapped in
                    // semicolons.
                    assertTrue(id, Util.pending(main, Util.STATS).contains(";" + id + ";"));
                    // A link opens outside the app and leaves the home fragment and its view in
                    // place.
                    assertTrue(id, shown(main) instanceof HomeTabbedFragment && shown(main).getView() != null);
                } else {
                    Fragment f = shown(main);
                    // The expected class is the target before "/" plus "Fragment"; for example,
                    // "Players/3" expects PlayersFragment with teamID "3".
                    assertEquals(id, want.split("/")[0] + "Fragment", f.getClass().getSimpleName());
                    assertTrue(id, f.getView() != null || id.equals("301")); // StoreFragment makes no view
                    if (want.contains("/")) assertEquals(id, want.split("/")[1], f.getArguments().getString("teamID"));
                }
            }
            // A second tap on a link row only closes the drawer; the tap is counted again.
            int taps = Util.pending(main, Util.STATS).split(";473;").length;
            tap(main, "T473");
            // The repeated tap starts nothing, because tap cleared the queue first.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            assertEquals(taps + 1, Util.pending(main, Util.STATS).split(";473;").length);
            // 900 only fades, 820 shows "notAvailable", an unknown id does nothing.
            Fragment before = shown(main);
            tap(main, "T900");
            // Id 900 leaves the drawer open.
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            tap(main, "T820");
            // Id 820 only raises this toast.
            assertEquals("No disponible", ShadowToast.getTextOfLatestToast());
            tap(main, "T999");
            // An unknown id keeps the very same fragment instance.
            assertSame(before, shown(main));
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            run.stop();
        }
    }

    /** Job 4: "192" shows the third list (playerInfoHash3), which no other id reaches. */
    @Test
    public void drawer192ShowsTheThirdTeam() throws Exception {
        // The AppRun supplies a data folder that already holds a players.json.
        AppRun run = new AppRun();
        File players = new File(run.data, "players.json");
        // replaceFirst on the first "{" inserts a key "3" holding one player at the start of the
        // top-level object.
        writeData(run, "players.json", new String(Files.readAllBytes(players.toPath()), StandardCharsets.UTF_8)
                .replaceFirst("\\{", "{\"3\": [{\"id\": \"501\", \"name\": \"Rosa Mendez\", \"position\": \"Delantera\"}],"));
        // The menu has only rows 1 and 192; the last row's comma becomes "]".
        writeData(run, "menu.json", "[" + row("1") + row("192").replaceAll(",$", "]"));
        try {
            MainActivity main = AppRun.startAsGuest();
            tap(main, "T192");
            // Passes once any TextView in the shown fragment's tree contains the inserted player's
            // name.
            AppRun.waitFor(() -> hasText(shown(main).getView(), "Rosa Mendez"));
        } finally {
            run.stop();
        }
    }

    /**
     * Returns the fragment now in the fragment_main container, or null if none is there.
     */
    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /**
     * Depth-first substring search over a view tree. The loop re-checks instanceof on every pass,
     * so a plain view skips it and returns false.
     */
    static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * The trailing comma means the caller must close the array.
     */
    static String row(String id) {
        return "{\"id\":\"" + id + "\",\"title\":\"T" + id + "\",\"icon\":\"menu.png\"},";
    }

    /**
     * Overwrites the named file in run.data with UTF-8 text.
     */
    static void writeData(AppRun run, String name, String json) throws Exception {
        Files.write(new File(run.data, name).toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Opens the drawer with the menu button and taps a row. */
    static void tap(MainActivity main, String title) {
        main.findViewById(R.id.iv_menu).performClick();
        settle(main);
        // Fails here if the menu button did not open the drawer, before any row is tapped.
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        // Empties the started-activity queue so that getNextStartedActivity afterwards returns
        // only what this tap started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppRun.tapDrawer(main, title);
        settle(main);
    }

    /** Ends the drawer's slide (Robolectric does not draw, so the slide is stepped here). */
    static void settle(MainActivity main) {
        // Moves the main looper's clock on by 600 ms and runs the tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Lets the drawer apply its slide position for the advanced clock.
        main.findViewById(R.id.drawer_layout).computeScroll();
        // Runs whatever the slide step posted, such as open or close callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
