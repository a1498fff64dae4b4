/*
 * Creates one shared PreferenceStore on first use and reads string values from it. The caller's
 * default is returned whenever the store cannot be created or read.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model;

import android.content.Context;

import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.store.AdsCacheRegistry;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.prefs.PreferenceStore;

public class JsSecureStore {

    private static PreferenceStore store = null;

    /**
     * Any Throwable from setting up the store or from the lookup leaves defaultValue as passed and
     * returns it.
     */
    public static String getValue(Context context, String key, String defaultValue) {
        try {
            ensureInitialized(context);
            defaultValue = store.getString(key, defaultValue);
        } catch (Throwable ignored) {

        }
        return defaultValue;
    }

    /**
     * Synchronized, with the null check inside the lock, so concurrent first calls build only one
     * store. The store is built from the context of whichever call arrives first.
     */
    private synchronized static void ensureInitialized(Context context) {
        if (store == null) {
            String cacheName = "android".trim() + "";
            store = new PreferenceStore(cacheName, AdsCacheRegistry.getFallbackCache(context));
        }
    }

}
