/*
 * Host callbacks for scroll-edge queries, POST responses, zoom changes and URL interception
 * decisions; each one returns a boolean.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback;

public interface JsBridgeListener {
  boolean isScrolledToBottom();

  boolean isScrolledToTop();

  boolean onPostResponse(final String url, final byte[] postData);
  
  boolean onZoomChanged(final int l, final int t, final float zoom);

  boolean shouldInterceptUrl(final String url);
}
