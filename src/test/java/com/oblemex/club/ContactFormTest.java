/*
 * Tests of the contact page opened from drawer row "130", which fill its three fields, click send,
 * and then read the result from the page's notification box and from what the test server stored
 * under "contact". Local checks show their message at once, while a server round trip needs
 * AppRun.waitFor until the box fills. Two tests rewrite the run's terms.json or links.json before
 * the app starts, to show which texts and links come from that data.
 */
package com.oblemex.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.oblemex.AppRun;
import com.oblemex.R;
import com.oblemex.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The contact screen ("130"): the form sent to the server, its checks in order, the map and the social icons. */
@RunWith(RobolectricTestRunner.class)
public class ContactFormTest {

    /**
     * Sets all three fields and clicks send without waiting, so any server reply arrives after
     * this returns.
     */
    static void send(MainActivity main, String email, String name, String message) {
        ((EditText) main.findViewById(R.id.et_mail)).setText(email);
        ((EditText) main.findViewById(R.id.et_name)).setText(name);
        ((EditText) main.findViewById(R.id.et_message)).setText(message);
        main.findViewById(R.id.btn_contact_send).performClick();
    }

    /** The text of the notification shown on the contact screen ("" when none). */
    static String notice(MainActivity main) {
        // The notification is read from the first child of this layout; an empty layout stands for
        // no notification.
        RelativeLayout box = main.findViewById(R.id.rlSplashScreenMessageNotification);
        return box.getChildCount() == 0 ? "" : ((TextView) box.getChildAt(0)).getText().toString();
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void formSendsTheMessageAndShowsTheServerReply() throws Exception {
        AppRun run = new AppRun();
        try {
            MainActivity main = ClubPagesTest.open(run, "130", "CONTACTO");
            assertEquals("CONTACTO", text(main, R.id.tvTitle));
            send(main, "ana@example.com", "Ana", "Hola club");
            AppRun.waitFor(() -> !notice(main).isEmpty());
            assertEquals("Thank you Ana, your message was received", notice(main));
            List<Map<String, String>> stored = run.server.stored("contact");
            assertEquals(1, stored.size());
            // Besides the three typed values, the stored record carries appId "37", which the test
            // never types.
            assertEquals("37", stored.get(0).get("appId"));
            assertEquals("ana@example.com", stored.get(0).get("email"));
            assertEquals("Hola club", stored.get(0).get("message"));
            // Joining the three fields gives "" only when every one is empty, so a successful send
            // clears the whole form.
            assertEquals("", text(main, R.id.et_mail) + text(main, R.id.et_name) + text(main, R.id.et_message));
        } finally {
            run.stop();
        }
    }

    @Test
    public void checksRunInOrderAndAnErrorReplyIsShownAsItIs() throws Exception {
        AppRun run = new AppRun();
        try {
            MainActivity main = ClubPagesTest.open(run, "130", "CONTACTO");
            // The current network is kept so it can be put back after the offline check.
            ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo network = cm.getActiveNetworkInfo();
            shadowOf(cm).setActiveNetworkInfo(null);
            // With no network and every field bad, only the connection message appears, so the
            // network check comes before the field checks.
            send(main, "bad", "", "");
            assertEquals("Sin conexión a internet", notice(main));

            shadowOf(cm).setActiveNetworkInfo(network);
            // The email is still bad but the name is empty, so the required-fields message wins
            // over the email check.
            send(main, "bad", "", "Hola");
            assertEquals("Llena los campos obligatorios", notice(main));
            send(main, "bad", "Ana", "Hola");
            assertEquals("Correo electrónico no válido", notice(main));

            // Blank text passes the app's check (not trimmed); the server refuses it and its reply is shown.
            send(main, "ana@example.com", " ", "Hola");
            AppRun.waitFor(() -> notice(main).startsWith("ERROR"));
            assertEquals("ERROR|missing name", notice(main));
            // A refused send keeps the fields, unlike the accepted send in the first test, which
            // clears them.
            assertEquals(" ", text(main, R.id.et_name));

            // A second tap while the first send runs is ignored.
            send(main, "ana@example.com", "Ana", "Uno");
            // The second click comes before the first reply; the fields now hold "Dos", yet only
            // "Uno" is stored, so the message was read when the first click was handled.
            send(main, "ana@example.com", "Ana", "Dos");
            AppRun.waitFor(() -> notice(main).startsWith("Thank you"));
            // One stored record after a refused and an accepted send shows that the refused one
            // was not stored.
            assertEquals(1, run.server.stored("contact").size());
            assertEquals("Uno", run.server.stored("contact").get(0).get("message"));
        } finally {
            run.stop();
        }
    }

    @Test
    public void withoutTitleAndButtonTermsTheScreenKeepsItsOwnTexts() throws Exception {
        AppRun run = new AppRun();
        try {
            Path terms = new File(run.data, "terms.json").toPath();
            // Each replacement must match the file's text exactly, with key, space and trailing
            // comma; if one misses, the file keeps that key and the assertions below fail.
            Files.write(terms, new String(Files.readAllBytes(terms), StandardCharsets.UTF_8)
                    .replace("\"contactTitle\": \"CONTACTO\",", "").replace("\"sendBtn\": \"ENVIAR\",", "")
                    .getBytes(StandardCharsets.UTF_8));
            MainActivity main = ClubPagesTest.open(run, "130", "CONTACTO");
            assertEquals("CONTATO", text(main, R.id.tvTitle));
            assertEquals("Send", text(main, R.id.btn_contact_send));
            assertEquals("Correo electrónico", ((EditText) main.findViewById(R.id.et_mail)).getHint().toString());
        } finally {
            run.stop();
        }
    }

    @Test
    public void mapShowsTheClubMarkerAndIconsOpenTheDownloadedLinks() throws Exception {
        AppRun run = new AppRun();
        try {
            Path links = new File(run.data, "links.json").toPath();
            // Renaming the account in links.json makes the icon URLs checked below prove they come
            // from this file; every occurrence is replaced.
            Files.write(links, new String(Files.readAllBytes(links), StandardCharsets.UTF_8)
                    .replace("exampleclub", "testclub").getBytes(StandardCharsets.UTF_8));
            MainActivity main = ClubPagesTest.open(run, "130", "CONTACTO");
            // Advances the main looper's clock by 800 ms before the map fragment is looked up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
            // The map is a child fragment of the page in fragment_main, so it is found through
            // that page's child fragment manager.
            SupportMapFragment mapFragment = (SupportMapFragment) main.getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_main).getChildFragmentManager().findFragmentById(R.id.map);
            // A one-element array lets the callback hand the map out, since a lambda cannot assign
            // a local variable.
            GoogleMap[] map = new GoogleMap[1];
            mapFragment.getMapAsync(m -> map[0] = m);
            AppRun.waitFor(() -> map[0] != null && !map[0].getMarkers().isEmpty());
            Marker marker = map[0].getMarkers().get(0);
            assertEquals("Cienciano del Cusco", marker.getTitle());
            // Coordinates must match within 1e-9 degrees, and the zoom below must be exactly 15.
            assertEquals(-13.518021, marker.getPosition().latitude, 1e-9);
            assertEquals(-71.982829, marker.getPosition().longitude, 1e-9);
            // The info window is open without any tap, and the camera target must be the marker's
            // own position.
            assertTrue(marker.isInfoWindowShown());
            assertEquals(marker.getPosition(), map[0].getCameraPosition().target);
            assertEquals(15f, map[0].getCameraPosition().zoom, 0f);

            // Each click is followed by its own started() call, which takes exactly that click's
            // intent.
            main.findViewById(R.id.facebook).performClick();
            ClubPagesTest.assertCustomTab("https://www.facebook.com/testclub/", ClubPagesTest.started());
            main.findViewById(R.id.instagram).performClick();
            ClubPagesTest.assertCustomTab("https://www.instagram.com/testclub/", ClubPagesTest.started());
            main.findViewById(R.id.twitter).performClick();
            ClubPagesTest.assertCustomTab("https://twitter.com/testclub", ClubPagesTest.started());
        } finally {
            run.stop();
        }
    }
}
