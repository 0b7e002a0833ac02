/*
 * Runs SplashActivity's start-up against an AppRun's server and data files and checks where it
 * leads. A new user reaches the guest screen with downloaded terms and a logged-in user reaches
 * Main directly. Dialogs appear when the app is offline, when the server demands a newer version
 * and when data is missing. One test sends the app to the background and back to check that
 * impressions, screen time and page stats reach the server and that terms are downloaded again.
 * Files are changed through edit before the activity is built, and next returns an
 * ActivityController so a test can drive the life cycle itself.
 */
package com.oblemex.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.oblemex.AppRun;
import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.activities.GuestActivity;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.activities.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/** Job 1: the start-up download from SplashActivity, its branches and its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppRun run;

    @Before
    public void start() throws Exception {
        run = new AppRun();
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void newUserGetsTheGuestScreenInTheServersTerms() throws Exception {
        // Whatever regGuest holds becomes PASA, so the guest screen shows PASA only if it took the
        // term from the download.
        edit(run, "terms.json", "\"regGuest\": \"[^\"]*\"", "\"regGuest\": \"PASA\"");
        Robolectric.buildActivity(SplashActivity.class).setup();
        GuestActivity guest = AppRun.next(GuestActivity.class);
        assertEquals("PASA", ((TextView) guest.findViewById(R.id.tv_profile)).getText().toString());
    }

    @Test
    public void guestEntersMainWithTheServersMenu() throws Exception {
        edit(run, "menu.json", "\"NOTICIAS\"", "\"NOVEDADES\"");
        AppRun.tapDrawer(AppRun.startAsGuest(), "NOVEDADES");
    }

    @Test
    public void loggedInUserGoesStraightToMain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A stored user id and a logged-in flag make the splash screen skip the guest screen.
        Settings.setUserR(app, "1001");
        Settings.setLoggedIn(app, true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.next(MainActivity.class);
    }

    @Test
    public void offlineShowsNoInternetAndRetryDownloads() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No internet connection", shadowOf(dialog).getTitle().toString());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Now online again, the positive button retries the download, which ends at the guest
        // screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.next(GuestActivity.class);
    }

    @Test
    public void serverWithoutDataOrNewerMinimumVersionStopsAtADialog() throws Exception {
        // In the Java string, \\d+ is the regex \d+, so any number for minVersion becomes 2.
        edit(run, "settings.json", "\"minVersion\": \\d+", "\"minVersion\": 2");
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Update required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        assertTrue(new File(run.data, "settings.json").delete());
        // reset clears the last dialog; otherwise the waitFor below would pass at once on the
        // update dialog.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No data", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void returnFromTheBackgroundSendsTheStatsAndDownloadsAgain() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<GuestActivity> guest = next(GuestActivity.class);
        Thread.sleep(1100); // whole seconds on a screen are counted
        guest.get().findViewById(R.id.rl_profile).performClick();
        guest.pause().stop();
        ActivityController<MainActivity> main = next(MainActivity.class);
        AppRun.tapDrawer(main.get(), "NOTICIAS"); // its list counts a banner impression
        // The impression is first kept as pending on the device. Waiting for it keeps Main from
        // stopping before it is recorded.
        AppRun.waitFor(() -> !Util.pending(main.get(), Util.IMPRESSIONS).isEmpty());
        // The edit is made after the first download, so PASA can only appear if returning to the
        // front downloads the terms again.
        edit(run, "terms.json", "\"regGuest\": \"[^\"]*\"", "\"regGuest\": \"PASA\"");
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> foreground = am.getRunningAppProcesses();
        // An empty process list makes the app look backgrounded when Main stops, and the stats are
        // expected on the server after that.
        shadowOf(am).setProcesses(Collections.emptyList());
        main.pause().stop();
        AppRun.waitFor(() -> !run.server.stored("impressions").isEmpty() && !run.server.stored("time").isEmpty());
        assertEquals("2", run.server.stored("impressions").get(0).get("bannerId"));
        // The 1100 ms sleep on the guest screen guarantees at least one whole second.
        assertTrue(Long.parseLong(run.server.stored("time").get(0).get("seconds")) >= 1);
        String user = Settings.getUserD(RuntimeEnvironment.getApplication());
        assertTrue(run.server.stored("stats").stream().anyMatch(r -> r.get("page").equals("720") && r.get("userId").equals(user)));
        // Back in front: a guest's data is downloaded again by the guest screen.
        shadowOf(am).setProcesses(foreground);
        // The process list is restored first so that Main's restart counts as a return to the
        // front.
        main.restart().resume();
        AppRun.next(GuestActivity.class);
        AppRun.waitFor(() -> MyApplication.getInstance().<LinkedHashMap<String, AppTerm>>get("appTerms")
                .get("regGuest").getTerm().equals("PASA"));
    }

    private static <T extends Activity> ActivityController<T> next(Class<T> type) {
        // A one-element array lets the lambda store the intent it found, since captured locals
        // must be effectively final.
        Intent[] started = new Intent[1];
        AppRun.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // Building the activity from the started intent passes that intent's extras on to it.
        return Robolectric.buildActivity(type, started[0]).setup();
    }

    static void edit(AppRun run, String file, String regex, String replacement) throws Exception {
        File f = new File(run.data, file);
        String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        // replaceFirst changes only the first match and treats $ and \ in the replacement
        // specially.
        String edited = text.replaceFirst(regex, replacement);
        // A pattern that matches nothing, or a replacement equal to the match, fails the test
        // instead of letting it run on the unchanged file.
        if (edited.equals(text)) throw new AssertionError("no " + regex + " in " + file);
        Files.write(f.toPath(), edited.getBytes(StandardCharsets.UTF_8));
    }
}
