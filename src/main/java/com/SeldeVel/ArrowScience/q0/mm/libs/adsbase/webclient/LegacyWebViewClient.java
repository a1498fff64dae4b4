/*
 * Passes a WebView's page-load events to a UrlInterceptListener once the platform's default
 * handling has run, and leaves URL-loading decisions to that listener.
 * WebViewUtils.createWebViewClient builds this variant when the reported API level is below 8.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webclient;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback.UrlInterceptListener;

class LegacyWebViewClient extends WebViewClient {
    private UrlInterceptListener listener;

    LegacyWebViewClient(UrlInterceptListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null rather than throwing if construction fails, so callers must be ready for a null
     * client.
     */
    static LegacyWebViewClient create(UrlInterceptListener listener) {
        LegacyWebViewClient client = null;
        try {
            client = new LegacyWebViewClient(listener);
        } catch (Throwable ignored) {
        }
        return client;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A null listener is skipped, and anything the listener throws is swallowed so that page
        // loading goes on.
        try {
            if (listener != null) {
                listener.onPageFinished(view, url);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        try {
            if (listener != null) {
                listener.onPageStarted(view, url, favicon);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Error details are handed on unchanged, so the listener sees the platform's errorCode and
        // the failing URL as given.
        super.onReceivedError(view, errorCode, description, failingUrl);
        try {
            if (listener != null) {
                listener.onReceivedError(view, errorCode, description, failingUrl);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The listener's result is returned as is: true means the host handled the URL and the
        // WebView does not load it, while false lets loading continue.
        return listener.shouldOverrideUrl(view, url);
    }
}
