/*
 * Checks how MainActivity reacts when the app goes to the background and comes back, for a guest
 * and for a Facebook user. enterMain walks from SplashActivity through a GuestActivity button to
 * the MainActivity intent, storing a profile picture first when one is given; leaveAndReturn
 * reports the process as background while the activity pauses and stops and as foreground before
 * it restarts and resumes. The guest test expects the second return to finish Main and open
 * GuestActivity, and the Facebook test counts RefreshDataEvent posts with the Refreshes
 * subscriber.
 */
package com.oblemex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookAccount;
import com.oblemex.AppRun;
import com.oblemex.R;
import com.oblemex.models.events.RefreshDataEvent;
import com.oblemex.settings.Settings;
import com.oblemex.ui.activities.GuestActivity;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.activities.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainAccountTest {

    /** Job 3, guest: a return from the background sends a guest to the guest screen; stats are sent. */
    @Test
    public void guestBackFromBackgroundGoesToGuestScreen() throws Exception {
        AppRun run = new AppRun();
        try {
            ActivityController<MainActivity> main = enterMain(R.id.rl_profile, null);
            AppRun.tapDrawer(main.get(), "FACEBOOK");
            // Cleared so the null check after the return sees only activities the return started,
            // not the tab opened from the drawer.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            leaveAndReturn(main);
            // The return from the Custom Tab is not a return from the background.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            // Stats for page "210" must reach the server before the second return.
            AppRun.waitFor(() -> run.server.stored("stats").stream().anyMatch(s -> s.get("page").equals("210")));
            leaveAndReturn(main);
            assertTrue(main.get().isFinishing());
            AppRun.next(GuestActivity.class);
        } finally {
            run.stop();
        }
    }

    /**
     * Job 3, Facebook user: the picture is shown in the drawer (or its error), and the data a
     * return from the background downloads is announced with RefreshDataEvent.
     */
    @Test
    public void facebookUserGetsPictureAndRefresh() throws Exception {
        AppRun run = new AppRun();
        File account = new File(run.data, "fb.json");
        Files.write(account.toPath(), "{\"id\":\"77\",\"first_name\":\"Ana\",\"email\":\"ana@example.org\",\"picture\":{\"data\":{\"url\":\"x\"}}}".getBytes());
        // FacebookAccount takes the account from the file this property names; it is cleared in
        // finally so later tests see none.
        System.setProperty(FacebookAccount.PROPERTY, account.getPath());
        String images = "http://www.esports-host.example/esports/content/images/";
        Refreshes refreshes = new Refreshes();
        try {
            // https is not proxied to the stand-in: the stored Graph address is pointed at it.
            ActivityController<MainActivity> main = enterMain(R.id.rl_facebook, images + "missing.png");
            RelativeLayout notice = main.get().findViewById(R.id.rlNotificationMain);
            // The picture address is missing, so a notice appears whose text names the file.
            AppRun.waitFor(() -> notice.getChildCount() > 0);
            assertTrue(((TextView) notice.getChildAt(0)).getText().toString().contains("missing.png"));
            Settings.setFacebookProfilePicture(main.get(), images + "player.png");
            // recreate lets a new activity read the stored picture, which must then load into the
            // drawer.
            main.recreate();
            AppRun.waitFor(() -> ((ImageView) main.get().findViewById(R.id.iv_profile_picture)).getDrawable() != null);

            // Registered only now, so counting starts at the return and a count of exactly one
            // means one refresh.
            EventBus.getDefault().register(refreshes);
            leaveAndReturn(main);
            AppRun.waitFor(() -> refreshes.count == 1);
            // Unlike the guest, this user stays in Main.
            assertFalse(main.get().isFinishing());
        } finally {
            EventBus.getDefault().unregister(refreshes);
            System.clearProperty(FacebookAccount.PROPERTY);
            run.stop();
        }
    }

    public static class Refreshes {
        int count;

        @Subscribe
        public void on(RefreshDataEvent event) {
            count++;
        }
    }

    /** From the app's start through the guest screen's button to Main (picture stored first). */
    static ActivityController<MainActivity> enterMain(int button, String picture) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.next(GuestActivity.class).findViewById(button).performClick();
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it finds, and the activity is
        // built with that intent below.
        AppRun.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        // The picture is stored after the guest screen's button and before Main is created, so
        // Main finds it at creation.
        if (picture != null) Settings.setFacebookProfilePicture(RuntimeEnvironment.getApplication(), picture);
        return Robolectric.buildActivity(MainActivity.class, started[0]).setup();
    }

    /** The user leaves the app (it goes to the background) and comes back. */
    static void leaveAndReturn(ActivityController<MainActivity> main) {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pkgList = new String[]{RuntimeEnvironment.getApplication().getPackageName()};
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf(am).setProcesses(Collections.singletonList(process));
        main.pause().stop();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        main.restart().resume();
        // A wait on an always-true condition gives the return's queued work a turn before the
        // caller checks.
        AppRun.waitFor(() -> true);
    }
}
