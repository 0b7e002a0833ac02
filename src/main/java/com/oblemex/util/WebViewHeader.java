package com.oblemex.util;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.oblemex.ui.activities.main.AsyncResponse;
import com.oblemex.ui.fragments.HomeScreenDetailsFragment;

/**
 * Client of the headline WebView of a news details screen. When the headline page is loaded, the
 * progress bar goes away, the WebView shows, the optional listener hears loadedSite(true), and
 * HomeScreenDetailsFragment (which waits for the headline) loads the article body; the new-way
 * screen loads its body itself.
 */
public class WebViewHeader extends WebViewClient {

    private final WebView webView;
    private final Fragment fragment;
    private final AsyncResponse listener;
    private final ProgressBar progressBar;

    public WebViewHeader(WebView webView, Fragment fragment, AsyncResponse listener, ProgressBar progressBar) {
        this.webView = webView;
        this.fragment = fragment;
        this.listener = listener;
        this.progressBar = progressBar;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.loadedSite(true);
        }
        if (fragment instanceof HomeScreenDetailsFragment) {
            ((HomeScreenDetailsFragment) fragment).loadBody();
        }
    }
}
