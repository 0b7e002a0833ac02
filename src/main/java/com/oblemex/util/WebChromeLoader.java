package com.oblemex.util;

import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.oblemex.R;

/**
 * Opens a web page in a Custom Tab in the club's colour as soon as it is created.
 */
public class WebChromeLoader {

    public WebChromeLoader(String url, Context context) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
        builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }
}
