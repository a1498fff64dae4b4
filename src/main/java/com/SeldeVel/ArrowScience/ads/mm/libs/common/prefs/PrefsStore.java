/*
 * Stores each value as the text "expiry:value" in one private preferences file and checks the
 * expiry on every read. The static helpers go to the registry's default store instead of using an
 * instance. Writes use commit, so they finish on the calling thread and report whether they
 * succeeded.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.store.AdsCacheRegistry;

/**
 * Strings kept in one SharedPreferences file, each with its expiry time. A value whose time has
 * passed reads as missing and is removed. A time to live of 0 or less never expires.
 */
public class PrefsStore {

    private final SharedPreferences prefs;

    /**
     * The count given by AdsCacheRegistry is not read back by any caller.
     */
    public PrefsStore(Context context, String name, int count) {
        // Without a context, prefs stays null, so every later call fails inside its try and
        // returns the default or false.
        prefs = context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Reads from the registry's default store.
     */
    public static String get(Context context, String key, String defaultValue) {
        PrefsStore store = AdsCacheRegistry.getDefaultCache(context);
        return store == null ? defaultValue : store.get(key, defaultValue);
    }

    /**
     * Writes to the registry's default store.
     */
    public static boolean put(Context context, String key, String value, long ttlMs) {
        PrefsStore store = AdsCacheRegistry.getDefaultCache(context);
        return store != null && store.put(key, value, ttlMs);
    }

    public String get(String key, String defaultValue) {
        try {
            String stored = prefs.getString(key, null);
            if (stored != null) {
                // Only the first colon splits the text, so a value may itself contain colons. Text
                // without any colon makes substring throw, which reads as missing.
                int sep = stored.indexOf(':');
                long expiresAt = Long.parseLong(stored.substring(0, sep));
                // For example, a stored "0:abc" always returns "abc", while "1000:abc" read after
                // time 1000 is removed and gives the default.
                if (expiresAt <= 0 || expiresAt > System.currentTimeMillis()) {
                    return stored.substring(sep + 1);
                }
                remove(key);
            }
        } catch (Throwable ignored) {
        }
        return defaultValue;
    }

    /**
     * A null key is refused: the preferences file could not be written with it.
     */
    public boolean put(String key, String value, long ttlMs) {
        if (key == null) {
            return false;
        }
        try {
            // A ttl of 60000 at time 5000 stores "65000:" followed by the value.
            long expiresAt = ttlMs > 0 ? System.currentTimeMillis() + ttlMs : 0;
            return prefs.edit().putString(key, expiresAt + ":" + value).commit();
        } catch (Throwable e) {
            return false;
        }
    }

    public boolean remove(String key) {
        try {
            return prefs.edit().remove(key).commit();
        } catch (Throwable e) {
            return false;
        }
    }
}
