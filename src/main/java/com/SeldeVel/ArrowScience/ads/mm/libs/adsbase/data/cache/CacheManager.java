/*
 * Process-wide store for CacheEntry records on top of PrefsCache, named by
 * AdsConstants.adCacheName() and backed by the registry's default PrefsStore. loadEntry builds an
 * empty entry for a package and lets the cache fill it; saveEntry stores an entry as given.
 * removeEntry deletes by the MD5 hash of a package name, the same hash CacheEntry uses as its key
 * for a trimmed name.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.data.cache;

import android.content.Context;

import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.AdsConstants;
import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.store.AdsCacheRegistry;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.Md5;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.prefs.PrefsCache;

public class CacheManager extends PrefsCache {
    private static CacheManager instance;

    public CacheManager(Context context) {
        super(context, AdsConstants.adCacheName(), AdsCacheRegistry.getDefaultCache(context));
    }

    /**
     * Lazily creates the single instance; if construction throws, it returns null and tries again
     * on the next call.
     */
    public static synchronized CacheManager getInstance(Context context) {
        try {
            if (instance == null) {
                instance = new CacheManager(context);
            }
        } catch (Throwable ignore) {
        }
        return instance;
    }

    /**
     * Returns the filled entry, or null when the package name is blank, load reports failure, or
     * anything throws.
     */
    public CacheEntry loadEntry(Context context, String packageName, DataResolver resolver) {
        try {
            CacheEntry cache = new CacheEntry(packageName, resolver);
            if (load(cache)) {
                return cache;
            }
        } catch (Throwable ignore) {
        }
        return null;
    }

    public boolean saveEntry(Context context, CacheEntry ad) {
        return save(ad);
    }

    /**
     * The hash is taken of the name exactly as passed, without the trimming the entry constructor
     * applies.
     */
    public boolean removeEntry(String packageName) {
        return remove(Md5.hash(packageName));
    }
}
