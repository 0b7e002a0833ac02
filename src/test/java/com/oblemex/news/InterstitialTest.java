/*
 * Inserts an interstitial banner (bannerType "4", page "700", closeDelay "2") at the head of
 * banners.json. The test then opens the match centre by touching the home screen's widget and taps
 * two of its buttons. The "interstitial" fragment must appear only after the second tap. Its close
 * view must stay gone for 1900 ms and show at 2000 ms. After closing it, the app is moved to the
 * background, and the server must store a single impression record for that banner.
 */
package com.oblemex.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.test.platform.app.InstrumentationRegistry;

import com.oblemex.AppRun;
import com.oblemex.R;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.fragments.sports_radar.HomeScreenSR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

/** The match centre's tap-counted interstitial (banner type "4", page "700") and its close delay. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @Test
    public void theInterstitialOpensOnTheTapItsDelayCountsAndClosesAfterTheDelay() throws Exception {
        AppRun run = new AppRun();
        File banners = new File(run.data, "banners.json");
        // replaceFirst on the first "[" puts the new banner first in the top-level array; its
        // trailing comma joins it to the existing entries.
        Files.writeString(banners.toPath(), Files.readString(banners.toPath()).replaceFirst("\\[",
                "[{\"id\": \"9\", \"type\": 1, \"bannerType\": \"4\", \"appPageIndex\": \"700\", \"position\": \"0\", "
                + "\"image\": \"banner1.png\", \"link\": \"https://club.example/socios\", \"googleAdMobStatus\": \"0\", \"closeDelay\": \"2\"},"));
        try {
            MainActivity main = AppRun.startAsGuest();
            FragmentManager fm = main.getSupportFragmentManager();
            // The home fragment's web widget; touching it opens the match centre.
            View widget = fm.findFragmentById(R.id.fragment_main).getView().findViewById(R.id.wvWeb);
            // A down and up at (5, 5) in the widget's own coordinates.
            touch(widget, MotionEvent.ACTION_DOWN);
            touch(widget, MotionEvent.ACTION_UP);
            AppRun.waitFor(() -> fm.findFragmentById(R.id.fragment_main) instanceof HomeScreenSR);
            View centre = fm.findFragmentById(R.id.fragment_main).getView();
            centre.findViewById(R.id.main_home).performClick();   // tap 1 of 2
            AppRun.waitFor(() -> true);
            // After one tap there is no interstitial yet.
            assertNull(fm.findFragmentByTag("interstitial"));
            centre.findViewById(R.id.statistics).performClick();  // tap 2: the close delay
            AppRun.waitFor(() -> fm.findFragmentByTag("interstitial") != null
                    && fm.findFragmentByTag("interstitial").getView() != null);
            ViewGroup root = (ViewGroup) fm.findFragmentByTag("interstitial").getView();
            // Child 0 is the picture and child 1 the close view; the picture must load before the
            // delay is checked.
            AppRun.waitFor(() -> ((ImageView) root.getChildAt(0)).getDrawable() != null);
            View close = root.getChildAt(1);
            // 1900 ms in, still inside the 2-second closeDelay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
            assertEquals(View.GONE, close.getVisibility());
            // 100 ms more makes 2000 ms, the closeDelay of "2" in milliseconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(View.VISIBLE, close.getVisibility());
            close.performClick();
            AppRun.waitFor(() -> fm.findFragmentByTag("interstitial") == null);
            // to the background: MainActivity uploads the impression
            shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
            // Waits until the fake server has stored at least one impression.
            AppRun.waitFor(() -> !run.server.stored("impressions").isEmpty());
            ArrayList<String> got = new ArrayList<>();
            for (Map<String, String> r : run.server.stored("impressions"))
                got.add(r.get("bannerId") + ";" + r.get("page") + ";" + r.get("event"));
            // Exactly one record: banner 9, page 700, event 3.
            assertEquals("[9;700;3]", got.toString());
        } finally {
            run.stop();
        }
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Sends the event straight to the view, bypassing the window.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
    }
}
