/*
 * WebViewClient that makes the WebView visible once a page finishes loading. When a load fails
 * with a host-lookup error, it replaces the page with a short HTML message. The message is the
 * constructor string, or fixed fallback text when that string is empty.
 */
package com.oblemex.ui.fragments.home;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {

	private String networkProblem;

	public MyWebViewClient(String networkProblem) {
		this.networkProblem = networkProblem;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Only host-lookup failures are handled here; other error codes leave the default
		// behaviour.
		if (errorCode == ERROR_HOST_LOOKUP) {
			hideErrorPage(view);
		}
	}

	private void hideErrorPage(WebView view) {
		if (!networkProblem.isEmpty()) {
			// Loading this replacement page fires onPageFinished again, which makes the view
			// visible.
			view.loadData("<html>" + networkProblem + "</html>", "text/html; charset=utf-8", "UTF-8");
		} else {
			view.loadData("<html>No data</html>", "text/html; charset=utf-8", "UTF-8");
		}
	}
}
