/*
 * Builds the chrome client for ad WebViews on top of WebChromeClientBase with the ad listener. It
 * keeps the base behaviour for video posters, loading views and custom views, and changes only the
 * answer when the app cache runs out of quota.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webclient;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.webview.listener.chrome.AdWebChromeListener;

class QuotaChromeClient extends WebChromeClientBase {
    QuotaChromeClient(AdWebChromeListener adCallback) {
        super(adCallback);
    }

    /**
     * Gives null if the constructor throws, and WebViewUtils.createChromeClient returns that null
     * unchanged.
     */
    static QuotaChromeClient create(AdWebChromeListener adCallback) {
        QuotaChromeClient client = null;
        try {
            client = new QuotaChromeClient(adCallback);
        } catch (Throwable ignored) {
        }
        return client;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return super.getVideoLoadingProgressView();
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        // Grants twice the required storage
        long newQuota = 2L * requiredStorage;
        try {
            // For example, requiredStorage of 5,000,000 bytes asks for a quota of 10,000,000. The
            // current quota argument is ignored, and any error from the updater is swallowed.
            quotaUpdater.updateQuota(newQuota);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, customViewCallback);
    }
}
