/*
 * Callbacks for a web page's load lifecycle: start with favicon, finish, and a load error with
 * code, description and failing URL.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebPageListener {
	void onPageFinished(WebView view, String url);

	void onPageStarted(WebView view, String url, Bitmap favicon);

	void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl);

}
