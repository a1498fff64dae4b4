/*
 * Static entry points that build the ad WebView's clients, apply its storage settings and set an
 * activity fade transition. Each method catches every Throwable, so a failure shows up as a null
 * return or a skipped action instead of an exception.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webclient;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.webview.listener.chrome.AdWebChromeListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback.UrlInterceptListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.VersionInfo;

public class WebViewUtils {

    public static int getApiLevel() {
        // Falls back to 1 when the SDK level can't be read, which sends createWebViewClient down
        // the legacy branch.
        int api = 1;
        try {
            api = VersionInfo.getSdkInt();
        } catch (Throwable ignored) {
        }
        return api;
    }

    public static WebChromeClient createChromeClient(Context context, AdWebChromeListener adWebChromeCallback) {
        WebChromeClient client = null;
        try {
            client = QuotaChromeClient.create(adWebChromeCallback);
        } catch (Throwable ignored) {
        }
        return client;
    }

    public static WebViewClient createWebViewClient(UrlInterceptListener urlCallback) {
        WebViewClient client = null;
        try {
            // API level 8 is the split: level 8 and above get ModernWebViewClient, lower levels
            // get LegacyWebViewClient, and both forward to the same listener.
            if (getApiLevel() >= 8) {
                client = ModernWebViewClient.create(urlCallback);
            } else {
                client = LegacyWebViewClient.create(urlCallback);
            }
        } catch (Throwable ignored) {
        }
        return client;
    }

    public static void applyFadeTransition(Context context) {
        // The cast needs an Activity, and any other Context throws a ClassCastException that is
        // caught, leaving the transition unchanged. The fade applies to the transition just
        // started or finished, so call this right after startActivity or finish.
        try {
            ((Activity) context).overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
            );
        } catch (Throwable ignored) {
        }
    }

    public static void configureSettings(Context context, WebSettings webSettings) {
        try {
            WebSettingsConfigurer.configure(context, webSettings);
        } catch (Throwable ignored) {
        }
    }
}
