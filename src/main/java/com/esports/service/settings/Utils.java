package com.esports.service.settings;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.esports.service.notifications.GFMinimalNotificationStyle;

import java.util.Calendar;
import java.util.TimeZone;

public class Utils {

    /**
     * Shows text as a bar inside layout (a screen's notification area): the bar slides down from
     * the top over animationTime ms, stays showTime ms, slides back up and is removed. A new
     * notification replaces the one still shown in the same layout.
     *
     * @param height   bar height in pixels ("notificationHeight" from ScreenSettings)
     * @param textSize text size in pixels ("textSizeNotification" from ScreenSettings)
     */
    public static void makeNotification(GFMinimalNotificationStyle style, Context context, String text,
                                        final long height, int textSize, final RelativeLayout layout,
                                        int showTime, final int animationTime) {
        final TextView bar = new TextView(context);
        bar.setText(text);
        bar.setTextColor(Color.WHITE);
        bar.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        bar.setGravity(Gravity.CENTER);
        bar.setMaxLines(2);
        bar.setEllipsize(TextUtils.TruncateAt.END);
        bar.setPadding(textSize, 0, textSize, 0);
        bar.setBackgroundColor(ContextCompat.getColor(context, style.getBackgroundColor()));
        layout.removeAllViews();
        layout.addView(bar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height));
        bar.setTranslationY(-height);
        bar.animate().translationY(0).setDuration(animationTime);
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                bar.animate().translationY(-height).setDuration(animationTime).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        layout.removeView(bar);
                    }
                });
            }
        }, animationTime + showTime);
    }

    /**
     * Adds the seconds the user spent on a screen to the stored time spent in the app; the stats
     * upload sends it with the other stats (Settings.getTimeSpent / setTimeSpent).
     */
    public static void measureTime(Context context, long seconds) {
        Settings.setTimeSpent(context, Settings.getTimeSpent(context) + seconds);
    }

    /**
     * Splits a server reply "STATUS|message|..." into its parts, or returns null when the reply
     * has no "|".
     */
    public static String[] explode(String text) {
        if (!text.contains("|")) {
            return null;
        }
        return text.split("\\|", -1);
    }

    /**
     * URL parameters with the device's time zone, appended to the match widget URLs so the page
     * shows local times: the current offset from UTC in minutes (daylight saving time included)
     * and whether daylight saving time is in effect now.
     */
    public static String dayLightSavingTime() {
        TimeZone zone = TimeZone.getDefault();
        Calendar now = Calendar.getInstance(zone);
        int offsetMinutes = zone.getOffset(now.getTimeInMillis()) / 60000;
        return "&tz=" + offsetMinutes + "&dst=" + (zone.inDaylightTime(now.getTime()) ? "1" : "0");
    }
}
