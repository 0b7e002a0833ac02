package com.oblemex.util;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

/**
 * Client of the news body WebView. The progress bar goes away and the WebView shows once the page
 * is loaded; links tapped afterwards open in the browser, so the news stays on screen.
 */
public class WebViewNewsDetails extends WebViewClient {

    private final ProgressBar progressBar;
    private final WebView webView;
    private final FragmentActivity activity;
    private boolean pageLoaded = false;

    public WebViewNewsDetails(ProgressBar progressBar, WebView webView, FragmentActivity activity) {
        this.progressBar = progressBar;
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Redirects before the first page is shown stay in the WebView.
        if (!pageLoaded) {
            return false;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        pageLoaded = true;
        progressBar.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }
}
