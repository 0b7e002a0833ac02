package com.oblemex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblemex.ui.activities.GuestActivity;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.activities.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import stubserver.StubServer;

/** Test helper: the stand-in server on a copy of stubs/data, reached through the proxy setting. */
public final class AppRun {

    public final File data;
    public final StubServer server;

    public AppRun() throws Exception {
        // Activities of earlier tests are never stopped: a new bus keeps them from taking events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        data = Files.createTempDirectory("clubdata").toFile();
        Path from = new File("stubs/data").toPath();
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path to = data.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to);
                else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        server = StubServer.start(0, data);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("http.nonProxyHosts", "");
    }

    public void stop() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** From the app's start (SplashActivity) through the guest screen's "enter as guest" to Main. */
    public static MainActivity startAsGuest() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(GuestActivity.class).findViewById(R.id.rl_profile).performClick();
        MainActivity main = next(MainActivity.class);
        waitFor(() -> true);
        return main;
    }

    /** Taps the drawer row with this title. */
    public static void tapDrawer(MainActivity main, String title) {
        ViewGroup list = main.findViewById(R.id.drawer_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.drawer_item_title)).getText().toString())) {
                row.performClick();
                waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    /** Runs the main looper until the condition holds (background tasks run on real threads). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Waits for the next activity the app starts and brings it up. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (!started[0].getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("started " + started[0].getComponent());
        ActivityController<T> c = Robolectric.buildActivity(type, started[0]);
        return c.setup().get();
    }
}
