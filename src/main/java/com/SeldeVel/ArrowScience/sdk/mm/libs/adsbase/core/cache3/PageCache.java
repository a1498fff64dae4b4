/*
 * Process-wide singleton over one private preferences file. Each ad id owns two int keys: the id
 * plus ".s" for shown and the id plus ".c" for clicked. Callers read an entry with findEntry,
 * change its counts, and write it back with update.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.cache3;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether each ad page was shown and clicked, kept in preferences under the ad's id.
 */
public class PageCache {

    private static PageCache instance = null;

    private final SharedPreferences prefs;

    private PageCache(Context context) {
        prefs = context.getSharedPreferences(PageCache.class.getName(), Context.MODE_PRIVATE);
    }

    public static synchronized PageCache getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton does not hold on to an Activity.
            instance = new PageCache(context.getApplicationContext());
        }
        return instance;
    }

    // The stored entry of the id, or a new one
    public PageCacheEntry findEntry(String id) {
        if (id == null) { return null; }
        // Missing keys default to 0, so an id that has never been seen yields an entry with both
        // counts at zero.
        return new PageCacheEntry(id, prefs.getInt(id + ".s", 0), prefs.getInt(id + ".c", 0));
    }

    public boolean update(PageCacheEntry entry) {
        // Both counts are written in one commit, which returns false when the write fails.
        return prefs.edit().putInt(entry.id + ".s", entry.shownCount).putInt(entry.id + ".c", entry.clickCount).commit();
    }
}
