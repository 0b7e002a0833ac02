/*
 * Drives the account screens in Robolectric against the server and data folder of an AppRun that
 * each test builds and then stops, and checks both what the screens show and which rows the server
 * stored. Every path builds SplashActivity, reaches the guest screen and clicks on to sign-up,
 * log-in or password recovery. The helpers type into fields, click, read the notification bar and
 * switch the shadow ConnectivityManager's network off and back on. Files in run.data are edited
 * through StartTest.edit before the splash screen is built.
 */
package com.oblemex.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.esports.service.main.ServerPost;
import com.esports.service.settings.Settings;
import com.oblemex.AppRun;
import com.oblemex.R;
import com.oblemex.ui.activities.GuestActivity;
import com.oblemex.ui.activities.LoginActivity;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.activities.PasswordRecoveryActivity;
import com.oblemex.ui.activities.RegisterFirstActivity;
import com.oblemex.ui.activities.RegisterSecondActivity;
import com.oblemex.ui.activities.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

/** Jobs 3-6: sign-up on one and two pages, log-in, password recovery, Facebook sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    private AppRun run;

    @Before
    public void start() throws Exception {
        run = new AppRun();
    }

    @After
    public void stop() {
        run.stop();
        // System properties outlive a test in the same JVM. Without clearing this one, the stub
        // LoginManager would go on reading this test's account file in later tests instead of
        // answering onCancel.
        System.clearProperty("facebook.account");
    }

    @Test
    public void signUpOnOnePageOpensLoginWithTheServersMessage() {
        RegisterFirstActivity reg = toRegister();
        // fill clicks continue itself. With the default one-page sign-up the next screen is login,
        // prefilled with the e-mail and showing the server's message.
        fill(reg, "ana@club.example", "secreto", "Ruiz", "Ana");
        LoginActivity login = AppRun.next(LoginActivity.class);
        assertEquals("ana@club.example", ((TextView) login.findViewById(R.id.login_email_text)).getText().toString());
        assertEquals("Registration complete, welcome Ana", note(login));
        // The stored row proves the last name reached the server, not just the screen.
        assertEquals("Ruiz", account("email", "ana@club.example").get("lastName"));
    }

    @Test
    public void signUpOnTwoPagesSendsTheAddress() throws Exception {
        // Switching signUpPages from 1 to 2 makes continue on the first page open
        // RegisterSecondActivity instead of login.
        StartTest.edit(run, "settings.json", "\"signUpPages\": \"1\"", "\"signUpPages\": \"2\"");
        fill(toRegister(), "ana@club.example", "secreto", "Ruiz", "Ana");
        RegisterSecondActivity second = AppRun.next(RegisterSecondActivity.class);
        type(second, R.id.tv_city, "Pachuca");
        Spinner country = second.findViewById(R.id.text_country);
        // The third entry is picked without animation. The looper is then idled for 100 ms so the
        // spinner's selection callbacks run before continue is clicked.
        country.setSelection(2, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The old network is kept, so the first click is refused on the screen and the second,
        // after network(online), reaches the server.
        NetworkInfo online = network(null);
        second.findViewById(R.id.register_continue).performClick();
        assertEquals("Sin conexión a internet", note(second));
        network(online);
        second.findViewById(R.id.register_continue).performClick();
        AppRun.next(LoginActivity.class);
        Map<String, String> account = account("email", "ana@club.example");
        assertEquals("Pachuca", account.get("city"));
        // The expected country is read from the selected row's own R.id.country view, so the test
        // does not depend on the order or text of the country list.
        assertEquals(((TextView) country.getSelectedView().findViewById(R.id.country)).getText().toString(),
                account.get("country"));
    }

    @Test
    public void signUpsSecondPageTellsOfNoConnectionWithoutItsTerm() throws Exception {
        StartTest.edit(run, "settings.json", "\"signUpPages\": \"1\"", "\"signUpPages\": \"2\"");
        // The regex removes the networkProblem key, its quoted value and the comma and space after
        // it. The screen must then fall back to its built-in message instead of the server's term.
        StartTest.edit(run, "terms.json", "\"networkProblem\": \"[^\"]*\", ", "");
        fill(toRegister(), "ana@club.example", "secreto", "Ruiz", "Ana");
        RegisterSecondActivity second = AppRun.next(RegisterSecondActivity.class);
        network(null);
        second.findViewById(R.id.register_continue).performClick();
        assertEquals("Este aplicativo requer conexão com a internet.", note(second));
    }

    @Test
    public void signUpChecksItsFieldsAndShowsTheServersRefusal() throws Exception {
        registerAna();
        RegisterFirstActivity reg = toRegister();
        // The local checks answer at once, so no wait is needed. The cases are an empty last name,
        // then "ana@club" with no domain suffix, then "corto", which has five characters against a
        // minimum of six.
        fill(reg, "ana@club.example", "secreto", "", "Ana");
        assertEquals("Llena los campos obligatorios", note(reg));
        fill(reg, "ana@club", "secreto", "Ruiz", "Ana");
        assertEquals("Correo electrónico no válido", note(reg));
        fill(reg, "ana@club.example", "corto", "Ruiz", "Ana");
        assertEquals("La contraseña debe tener al menos 6 caracteres", note(reg));
        fill(reg, "ana@club.example", "secreto", "Ruiz", "Ana");
        // The server's refusal arrives asynchronously, hence waitFor. The same screen stays open
        // for the next fill.
        AppRun.waitFor(() -> note(reg).equals("The e-mail ana@club.example is already registered"));
        // With valid fields for a new account, being offline is reported on the screen at once.
        network(null);
        fill(reg, "bea@club.example", "secreto", "Ruiz", "Bea");
        assertEquals("Sin conexión a internet", note(reg));
    }

    @Test
    public void logInWithTheRightPasswordOpensMain() throws Exception {
        registerAna();
        logIn(toLogin(), "ana@club.example", "secreto");
        AppRun.next(MainActivity.class);
        // Log-in must also set the service's logged-in flag, which StartTest shows sends the
        // splash screen straight to Main.
        assertTrue(Settings.isLoggedIn(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void logInShowsTheServersRefusalAndItsOwnChecks() throws Exception {
        registerAna();
        LoginActivity login = toLogin();
        logIn(login, "ana@club.example", "otra-clave");
        // A wrong password passes the local checks and is refused by the server, so its message is
        // awaited. The checks that follow are local and immediate.
        AppRun.waitFor(() -> note(login).equals("Wrong e-mail or password"));
        logIn(login, "ana@club.example", "");
        assertEquals("Llena los campos obligatorios", note(login));
        // An address with no @ is rejected as not valid.
        logIn(login, "ana.club.example", "secreto");
        assertEquals("Correo electrónico no válido", note(login));
        network(null);
        logIn(login, "ana@club.example", "secreto");
        assertEquals("Sin conexión a internet", note(login));
    }

    @Test
    public void passwordRecoveryForAKnownAndAnUnknownEmail() throws Exception {
        registerAna();
        toLogin().findViewById(R.id.tv_forgot_password).performClick();
        PasswordRecoveryActivity recovery = AppRun.next(PasswordRecoveryActivity.class);
        type(recovery, R.id.recover_email_text, "bea@club.example");
        recovery.findViewById(R.id.recover_button).performClick();
        // An unknown address keeps the recovery screen open with the server's message.
        AppRun.waitFor(() -> note(recovery).equals("No account with the e-mail bea@club.example"));
        type(recovery, R.id.recover_email_text, "ana@club.example");
        recovery.findViewById(R.id.recover_button).performClick();
        LoginActivity login = AppRun.next(LoginActivity.class);
        assertEquals("Your password was sent to ana@club.example", note(login));
        // Row 0 of the recovery table is Ana's, which shows that the earlier request for an
        // unknown address stored no row.
        assertEquals("ana@club.example", run.server.stored("recovery").get(0).get("email"));
    }

    @Test
    public void facebookSignInRegistersTheConfiguredAccount() throws Exception {
        File account = new File(run.data, "fb.json");
        // The Java "\\/" puts an escaped slash "\/" into the file, and the JSON parser turns it
        // back into "/". Hence the plain URL expected for profilePicture.
        Files.write(account.toPath(), ("{\"id\": \"7788\", \"first_name\": \"Ana\", \"last_name\": \"Ruiz\","
                + " \"email\": \"ana@fb.example\", \"locale\": \"es_MX\","
                + " \"picture\": {\"data\": {\"url\": \"https://fb.example\\/ana.jpg\"}}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("facebook.account", account.getPath());
        toGuest().findViewById(R.id.rl_facebook).performClick();
        AppRun.next(MainActivity.class);
        // The account is looked up by its Facebook id 7788, because the e-mail came from the file
        // and not from a form.
        Map<String, String> stored = account("facebookId", "7788");
        assertEquals("ana@fb.example", stored.get("email"));
        assertEquals("https://fb.example/ana.jpg", stored.get("profilePicture"));
        // This is the app's own Settings, not the service one imported above. The expected URL is
        // built from the id 7788 rather than taken from the file's picture.
        assertEquals("https://graph.facebook.com/7788/picture?type=large",
                com.oblemex.settings.Settings.getFacebookProfilePicture(RuntimeEnvironment.getApplication()));
    }

    private static void registerAna() throws Exception {
        // Registers through ServerPost with only an e-mail and a password as key/value pairs,
        // skipping the screens.
        ServerPost.post(ServerPost.SERVICE_URL + "register.php", "email", "ana@club.example", "password", "secreto");
    }

    private Map<String, String> account(String key, String value) {
        // Returns the first stored account whose field equals value, or null. Calling equals on
        // value means rows lacking the field simply do not match.
        return run.server.stored("account").stream().filter(a -> value.equals(a.get(key))).findFirst().orElse(null);
    }

    private static GuestActivity toGuest() {
        // With no user logged in, the start-up that setup triggers leads to GuestActivity, as
        // StartTest checks.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return AppRun.next(GuestActivity.class);
    }

    private static RegisterFirstActivity toRegister() {
        toGuest().findViewById(R.id.rl_mail).performClick();
        return AppRun.next(RegisterFirstActivity.class);
    }

    private static LoginActivity toLogin() {
        toGuest().findViewById(R.id.tv_registered).performClick();
        return AppRun.next(LoginActivity.class);
    }

    /**
     * Every field is retyped before each click, so one screen can be reused for several attempts
     * without earlier text carrying over.
     */
    private static void fill(RegisterFirstActivity reg, String email, String password, String last, String first) {
        type(reg, R.id.email_text, email);
        type(reg, R.id.text_password, password);
        type(reg, R.id.text_lastName, last);
        type(reg, R.id.text_firstName, first);
        reg.findViewById(R.id.register_continue).performClick();
    }

    private static void logIn(LoginActivity login, String email, String password) {
        type(login, R.id.login_email_text, email);
        type(login, R.id.login_password_text, password);
        login.findViewById(R.id.login_button).performClick();
    }

    /**
     * EditText extends TextView, so the cast covers the input fields.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The text of the notification bar the screen shows ("" when none). */
    private static String note(Activity a) {
        ViewGroup bar = a.findViewById(R.id.rlSplashScreenMessageNotification);
        // Only child 0 is read.
        return bar.getChildCount() == 0 ? "" : ((TextView) bar.getChildAt(0)).getText().toString();
    }

    /** Sets the network (null: offline) and answers the one before. */
    private static NetworkInfo network(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = cm.getActiveNetworkInfo();
        // Only Robolectric's shadow changes. With null, getActiveNetworkInfo answers null, which
        // the screens report as having no connection.
        shadowOf(cm).setActiveNetworkInfo(info);
        return before;
    }
}
