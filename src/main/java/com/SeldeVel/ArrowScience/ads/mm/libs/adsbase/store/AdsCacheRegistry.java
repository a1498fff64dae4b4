/*
 * Hands out lazily created, process-wide PrefsStore instances, one per purpose, each named by
 * AdsConstants and given a numeric argument. Every getter is static and synchronized on the class,
 * so two threads cannot both create the same store. Any failure during creation is swallowed,
 * leaving the field null and the getter returning null until a later call succeeds.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.store;

import android.content.Context;

import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.AdsConstants;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.prefs.PrefsStore;

public class AdsCacheRegistry extends PrefsStore {
    private static PrefsStore defaultCache, backupCache, largeCache, contextCache, tertiaryCache,
            fallbackCache;

    /**
     * Passes nulls and 0 to PrefsStore; the stores are reached through the static getters, not
     * through instances.
     */
    protected AdsCacheRegistry() {
        super(null, null, 0);
    }

    /**
     * Uses the application context so the static field does not keep the caller's own context
     * alive.
     */
    public synchronized static PrefsStore getDefaultCache(Context context) {
        try {
            if (defaultCache == null) {
                defaultCache = new PrefsStore(context.getApplicationContext(),
                        AdsConstants.defaultStoreName(), 1);
            }
        } catch (Throwable e) {
        }
        return defaultCache;
    }

    public synchronized static PrefsStore getBackupCache(Context context) {
        try {
            if (backupCache == null) {
                backupCache = new PrefsStore(context.getApplicationContext(),
                        AdsConstants.backupStoreName(), 1);
            }
        } catch (Throwable e) {
        }
        return backupCache;
    }

    /**
     * Same lazy pattern as the others, but created with 5 as its numeric argument.
     */
    public static synchronized PrefsStore getLargeCache(Context context) {
        try {
            if (largeCache == null) {
                largeCache = new PrefsStore(context.getApplicationContext(),
                        AdsConstants.largeStoreName(), 5);
            }
        } catch (Throwable ignore) {
        }
        return largeCache;
    }

    /**
     * Unlike the other getters, this one and getTertiaryCache keep the context as passed, so the
     * first caller's context stays referenced by the static field.
     */
    public static synchronized PrefsStore getContextCache(Context context) {
        try {
            if (contextCache == null) {
                contextCache = new PrefsStore(context,
                        AdsConstants.contextStoreName(), 2);
            }
        } catch (Throwable ignore) {
        }
        return contextCache;
    }

    public static synchronized PrefsStore getTertiaryCache(Context context) {
        try {
            if (tertiaryCache == null) {
                tertiaryCache = new PrefsStore(context, AdsConstants.tertiaryStoreName(), 3);
            }
        } catch (Throwable e) {
        }
        return tertiaryCache;
    }

    public static synchronized PrefsStore getFallbackCache(Context context) {
        try {
            if (fallbackCache == null) {
                fallbackCache = new PrefsStore(context.getApplicationContext(), AdsConstants.fallbackStoreName(), 1);
            }
        } catch (Throwable ignore) {
        }
        return fallbackCache;
    }
}
