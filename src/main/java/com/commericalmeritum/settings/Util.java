package com.commericalmeritum.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.commericalmeritum.pojo.Banner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Collects the user's page views and the banners' impressions and clicks on the device until
 * SendUserStat and SendUserImpressionsAndClicks upload them, one line per record.
 */
public class Util {

    /** Event code of a banner that was shown. */
    public static final String IMPRESSION = "3";
    /** Event code of a banner that was tapped. */
    public static final String CLICK = "4";

    static final String PREFS = "commericalmeritum";
    public static final String STATS = "stats";
    public static final String IMPRESSIONS = "impressions";
    public static final String SERVICE_URL = "http://www.esports-host.example/esports/service/";

    /**
     * Where the last video banner stopped, in milliseconds; a video banner refreshed after the
     * user came back resumes from here.
     */
    public static int stopPosition = 0;

    /**
     * Records that a user opened a page of the app.
     *
     * @param context any context
     * @param appId   the app id
     * @param userId  the registered user id, or the device id of a guest
     * @param page    the page code
     */
    public static void collectUserStats(Context context, String appId, String userId, String page) {
        append(context, STATS, appId + ";" + userId + ";" + page + ";" + System.currentTimeMillis());
    }

    /**
     * Records an impression (IMPRESSION) or a click (CLICK) of a banner.
     *
     * @param context any context
     * @param banner  the banner
     * @param event   the event code
     */
    public static void collectImpressionsOrClicks(Context context, Banner banner, String event) {
        append(context, IMPRESSIONS, banner.getId() + ";" + banner.getAppPageIndex() + ";" + event + ";"
                + System.currentTimeMillis());
    }

    /**
     * @param context any context
     * @return whether the device has a connected network
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static synchronized void append(Context context, String key, String line) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putString(key, prefs.getString(key, "") + line + "\n").apply();
    }

    /**
     * @return the records collected under key, one a line ("" when none)
     */
    public static synchronized String pending(Context context, String key) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Drops the records that were uploaded, keeping those collected since.
     */
    public static synchronized void uploaded(Context context, String key, String sent) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String now = prefs.getString(key, "");
        if (now.startsWith(sent)) {
            prefs.edit().putString(key, now.substring(sent.length())).apply();
        }
    }

    /**
     * Posts the records to the service and answers its reply, "STATUS|message".
     *
     * @param url   the service address
     * @param appId the app id
     * @param lines the records, one a line
     * @param more  further parameters, name and value in turn
     * @return the reply, or null when the request failed
     */
    public static String upload(String url, String appId, String lines, String... more) {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder("appId=" + URLEncoder.encode(appId, "UTF-8")
                    + "&data=" + URLEncoder.encode(lines, "UTF-8"));
            for (int i = 0; i + 1 < more.length; i += 2) {
                form.append('&').append(more[i]).append('=').append(URLEncoder.encode(more[i + 1], "UTF-8"));
            }
            byte[] body = form.toString().getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder reply = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                reply.append(line);
            }
            reader.close();
            return reply.toString();
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
