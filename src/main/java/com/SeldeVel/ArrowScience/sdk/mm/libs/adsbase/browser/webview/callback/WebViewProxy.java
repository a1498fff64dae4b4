/*
 * Facade over a web view: history navigation, loading by GET or POST, pause and resume, reload and
 * stop, plus access to the current view and a WebViewAdView.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback;

import android.view.View;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webview.WebViewAdView;

public interface WebViewProxy {
	boolean canGoBack();

	boolean canGoForward();

	void clearHistory();

	View getCurrentView();

	boolean navigateBack();

	void loadUrl(String pUrl);
	
	void postUrl(String pUrl, byte[] pPostData);
	
	void pauseWebView();

	boolean navigateForward();
	
	void reload();
	
	void resumeWebView();
	
	void stopLoading();


	WebViewAdView getRefreshView();

	
}
