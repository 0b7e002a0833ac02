package com.esports.service.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Account and device settings kept on the device (SharedPreferences), so they survive restarts.
 * The log-in, sign-up and start-up tasks store what the server answered; the screens read it.
 */
public class Settings {

    private static final String PREFS = "esports_settings";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** Id of the registered user; "0" while nobody is registered on this device. */
    public static String getUserR(Context context) {
        return prefs(context).getString("userR", "0");
    }

    public static void setUserR(Context context, String userR) {
        put(context, "userR", userR);
    }

    /**
     * Anonymous id of this device, used for the stats of users who are not logged in. Made once,
     * on the first call, and kept.
     */
    public static String getUserD(Context context) {
        String userD = prefs(context).getString("userD", null);
        if (userD == null) {
            userD = UUID.randomUUID().toString();
            put(context, "userD", userD);
        }
        return userD;
    }

    public static boolean isLoggedIn(Context context) {
        return prefs(context).getBoolean("loggedIn", false);
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        prefs(context).edit().putBoolean("loggedIn", loggedIn).apply();
    }

    /** Language code sent to the server, e.g. "ES". */
    public static String getLanguage(Context context) {
        return prefs(context).getString("language", "ES");
    }

    public static void setLanguage(Context context, String language) {
        put(context, "language", language);
    }

    /** Number of sign-up pages the server asks for: "1" or "2". */
    public static String getSignUpPages(Context context) {
        return prefs(context).getString("signUpPages", "1");
    }

    public static void setSignUpPages(Context context, String pages) {
        put(context, "signUpPages", pages);
    }

    /** Nickname of the logged-in user in the predictions game; "" when there is none. */
    public static String getNickName(Context context) {
        return prefs(context).getString("nickName", "");
    }

    public static void setNickName(Context context, String nickName) {
        put(context, "nickName", nickName);
    }

    /** Seconds spent on the app's screens since the stats were last sent (Utils.measureTime). */
    public static long getTimeSpent(Context context) {
        return prefs(context).getLong("timeSpent", 0);
    }

    public static void setTimeSpent(Context context, long seconds) {
        prefs(context).edit().putLong("timeSpent", seconds).apply();
    }
}
