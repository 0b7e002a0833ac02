package com.oblemex.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.activities.main.AsyncResponse;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

/**
 * Shows the page of argument "link" in a WebView behind a loading indicator. With argument "flag"
 * (magazine and league pages) the page is fitted to the screen and can be zoomed. When the page
 * has loaded, the hosting activity (MainActivity, which hands it to MainPresenterImpl) is told.
 */
public class WebSocialFragment extends Fragment {

    private WebView webView;
    private AVLoadingIndicatorView progressBar;
    private boolean reported = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_social, container, false);
        webView = view.findViewById(R.id.wvWeb);
        progressBar = view.findViewById(R.id.animation);
        webView.setBackgroundColor(Color.BLACK);
        webView.setWebViewClient(new SocialWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        String link = "";
        boolean flag = false;
        if (getArguments() != null) {
            link = getArguments().getString("link", "");
            flag = getArguments().getBoolean("flag", false);
        }
        if (flag) {
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
        }
        webView.loadUrl(link);
        return view;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }

    private class SocialWebViewClient extends WebViewClient {

        // Links of the page open in the same WebView.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            // Only the first finished load is reported; later ones come from links inside the
            // page.
            if (!reported && getActivity() instanceof AsyncResponse) {
                reported = true;
                ((AsyncResponse) getActivity()).loadedSite(isVisible());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (errorCode == ERROR_HOST_LOOKUP) {
                LinkedHashMap<String, AppTerm> appTerms = MyApplication.getInstance().get("appTerms");
                String text = appTerms != null && appTerms.get("networkProblem") != null ? appTerms.get("networkProblem").getTerm() : "No data";
                view.loadData("<html>" + text + "</html>", "text/html; charset=utf-8", "UTF-8");
            }
        }
    }
}
