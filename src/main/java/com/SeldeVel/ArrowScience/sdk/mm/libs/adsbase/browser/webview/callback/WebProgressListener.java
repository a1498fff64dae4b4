/*
 * Receives a web view's loading progress updates and its page title once known.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback;

import android.webkit.WebView;

public interface WebProgressListener {
	
	void onProgressChanged(WebView view, int newProgress);
	
	void onReceivedTitle(WebView view, String title);
}
