/*
 * Turns on DOM storage and an app cache with no size limit, kept in the app's cache directory.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webclient;

import android.content.Context;
import android.webkit.WebSettings;

class WebSettingsConfigurer {

    static void configure(Context context, WebSettings webSettings) {
        // All four calls share one try, so a failure skips the settings after it.
        try {
            webSettings.setDomStorageEnabled(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
            webSettings.setAppCachePath(context.getCacheDir().getAbsolutePath());
        } catch (Throwable ignored) {
        }
    }
}
