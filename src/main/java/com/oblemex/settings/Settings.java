package com.oblemex.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings kept on the device (SharedPreferences).
 */
public class Settings {

    private static final String PREFS = "oblemex_settings";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Address of the Facebook profile picture of the user signed in with Facebook; "" if none. */
    public static String getFacebookProfilePicture(Context context) {
        return prefs(context).getString("facebookProfilePicture", "");
    }

    public static void setFacebookProfilePicture(Context context, String url) {
        prefs(context).edit().putString("facebookProfilePicture", url).apply();
    }

    /** Screen width in pixels, stored by ScreenSettings at start-up. */
    public static int getScreenWidth(Context context) {
        return prefs(context).getInt("screenWidth", 0);
    }

    public static void setScreenWidth(Context context, int width) {
        prefs(context).edit().putInt("screenWidth", width).apply();
    }

    /** Number of predictions the user has placed, as text ("0" before the first one). */
    public static String getNUmberUserBets(Context context) {
        return prefs(context).getString("numberUserBets", "0");
    }

    public static void setNUmberUserBets(Context context, String number) {
        prefs(context).edit().putString("numberUserBets", number).apply();
    }
}
