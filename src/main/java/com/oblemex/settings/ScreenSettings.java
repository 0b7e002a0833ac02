package com.oblemex.settings;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.oblemex.models.storage.MyApplication;

/**
 * Measures the screen once at start-up and stores the sizes that the screens use: the width in
 * Settings, the height ("sHeight", Integer px) and the size of the in-screen notification bar
 * ("notificationHeight", Long px; "textSizeNotification", Integer px) in MyApplication. The given
 * notification area gets the bar's height.
 */
public class ScreenSettings {

    public ScreenSettings(Activity activity, Context context, RelativeLayout rlNotification) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Settings.setScreenWidth(context, metrics.widthPixels);
        // The bar takes 8% of the screen height, its text 30% of the bar.
        long notificationHeight = Math.round(metrics.heightPixels * 0.08);
        int textSize = (int) (notificationHeight * 0.3);
        MyApplication app = MyApplication.getInstance();
        app.set("sHeight", metrics.heightPixels);
        app.set("notificationHeight", notificationHeight);
        app.set("textSizeNotification", textSize);
        ViewGroup.LayoutParams params = rlNotification.getLayoutParams();
        params.height = (int) notificationHeight;
        rlNotification.setLayoutParams(params);
    }
}
