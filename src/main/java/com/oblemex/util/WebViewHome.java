package com.oblemex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.activities.main.AsyncResponse;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

/**
 * Client of a WebView shown behind a loading animation (the match centre widget). The animation
 * hides and the WebView shows when a page is loaded; the optional listener then hears
 * loadedSite(true). A page whose host cannot be found is replaced by the "networkProblem" term.
 * Mode ONLY_FIRST_LOAD shows the animation for the first page only; EVERY_LOAD shows it again
 * whenever another page starts (the widget's tabs load their views into the same WebView).
 */
public class WebViewHome extends WebViewClient {

    public static final int ONLY_FIRST_LOAD = 1;
    public static final int EVERY_LOAD = 2;

    private final Context context;
    private final WebView webView;
    private final AVLoadingIndicatorView animation;
    private final int mode;
    private final AsyncResponse listener;

    public WebViewHome(Context context, WebView webView, AVLoadingIndicatorView animation, int mode, AsyncResponse listener) {
        this.context = context;
        this.webView = webView;
        this.animation = animation;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mode == EVERY_LOAD) {
            animation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        animation.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.loadedSite(true);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (errorCode == ERROR_HOST_LOOKUP) {
            LinkedHashMap<String, AppTerm> appTerms = MyApplication.getInstance().get("appTerms");
            String text = appTerms != null && appTerms.get("networkProblem") != null
                    ? appTerms.get("networkProblem").getTerm()
                    : context.getString(R.string.util_web_no_connection);
            view.loadData("<html>" + text + "</html>", "text/html; charset=utf-8", "UTF-8");
        }
    }
}
