/*
 * Loads one fixed web page into a WebView and hides the loading indicator when a page finishes. At
 * that point it tells an optional AsyncResponse delegate whether the fragment was marked
 * user-visible. Any navigation from the page is sent back to the same address. A host-lookup
 * failure replaces the page with a network message from the shared "appTerms" map, or with a plain
 * fallback. On resume the fragment registers itself in MyApplication and records a usage
 * statistic; on destroy the WebView is stopped and destroyed.
 */
package com.oblemex.ui.fragments.aboutUs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.activities.main.AsyncResponse;
import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

public class SociosProgramaFragment extends Fragment {

    private Context context;
    private WebView webView;
    private AVLoadingIndicatorView progressBar;
    /**
     * Public and assigned by other code. While it is null, page-finished events notify no one.
     */
    public AsyncResponse delegate = null;
    /**
     * Set true by the client when a page finishes and reset to false on each resume.
     */
    private boolean onPageFinished = false;
    private int pageCounter = 0;
    /**
     * Assigned in onCreateView and read by the client's shouldOverrideUrlLoading, so redirects
     * depend on onCreateView having run.
     */
    private String URL;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_socios_programa, container, false);
        context = getActivity();
        webView = view.findViewById(R.id.wvWeb);
        // MyWebViewClient is an inner class, so its callbacks read and write this fragment's
        // progressBar, URL, delegate and flag.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setBackgroundColor(Color.BLACK);
        progressBar = view.findViewById(R.id.animation);

        URL = "https://issuu.com/example-user/docs/pdf_socios";

        // These settings are applied before loadUrl, so the first load already uses them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAppCacheEnabled(true);

        webView.loadUrl(URL);

        return view;
    }

    @Override
    public void onDestroy(){
        // The null check covers a fragment that is destroyed without its view ever being created.
        if(webView != null){
            webView.loadUrl("");
            webView.stopLoading();
            // After destroy the WebView must not be used again, so this is the last call on it.
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment in MyApplication under "fragment" on every resume.
        MyApplication.getInstance().set("fragment", this);
        // After a resume the flag reads true only once a later page finishes.
        if(onPageFinished){
            onPageFinished = false;
        }
        if(Settings.isLoggedIn(context)){
            Util.collectUserStats(context,"37",Settings.getUserR(context),"471");
        } else {
            Util.collectUserStats(context,"37",Settings.getUserD(context),"471");
        }
    }

    /**
     * Handles page events for the WebView and uses the enclosing fragment's state.
     */
    private class MyWebViewClient extends WebViewClient {
        // Keeps every navigation on the programme page.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Whatever the requested address, the fixed URL is reloaded, and returning true stops
            // the WebView from loading the request itself.
            view.loadUrl(URL);
            return true;
        }

        // Called once web view load url content finish.
        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs on every finished load, including the error pages loaded by hideErrorPage.
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
            onPageFinished = true;
            if(delegate != null){
                // getUserVisibleHint tells whether the fragment is currently marked as visible to
                // the user, and the delegate receives that value as true or false.
                if(getUserVisibleHint()){
                    delegate.loadedSite(true);
                } else {
                    delegate.loadedSite(false);
                }
            }
        }

        // Called before web view loads url content.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        // Called if web view received an HTTP error
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            errorResponse.getStatusCode();
        }

        private void statusCodeError(WebView view){
            String unavailableData = "<html>No data</html>";
            view.loadData(unavailableData, "text/html; charset=utf-8", "UTF-8");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only ERROR_HOST_LOOKUP gets a reaction. Other error codes pass through this override
            // without any handling.
            if (errorCode == ERROR_HOST_LOOKUP) {
                hideErrorPage(view);
            }
        }

        /**
         * Builds a minimal HTML page from the "networkProblem" term's text, or "No data" when that
         * term is absent, and loads it in place of the failed page.
         */
        private void hideErrorPage(WebView view){
            LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
            if(appTerms.get("networkProblem") != null){
                String errorData = "<html>" + ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm() + "</html>";
                view.loadData(errorData, "text/html; charset=utf-8", "UTF-8");
            } else {
                String errorData = "<html>No data</html>";
                view.loadData(errorData, "text/html; charset=utf-8", "UTF-8");
            }
        }
    }
}
