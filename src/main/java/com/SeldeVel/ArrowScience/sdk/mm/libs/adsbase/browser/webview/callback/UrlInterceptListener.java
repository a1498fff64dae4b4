/*
 * Page listener that can also decide whether a navigation URL is overridden.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback;

import android.webkit.WebView;

public interface UrlInterceptListener extends WebPageListener {
  boolean shouldOverrideUrl(WebView view, String url);
  
}
