/*
 * Connects Cacheable records to a PrefsStore. save serializes a record and stores it under the
 * cache name joined directly to the record's key, with the record's own valid time. load reads
 * that text back and lets the record deserialize itself. Every failure reads as false.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.common.prefs;

import android.content.Context;

import com.SeldeVel.ArrowScience.vendor.mm.libs.common.prefs.Cacheable;

/**
 * Cacheable records kept as text in a PrefsStore, under the cache's name and the record's key,
 * each for its valid time.
 */
public class PrefsCache {

    private final String name;
    private final PrefsStore store;

    public PrefsCache(Context context, String name, PrefsStore store) {
        this.name = name;
        this.store = store;
    }

    public boolean load(Cacheable entry) {
        try {
            // With name "ads" and key "x1", the stored key is "adsx1".
            String value = store.get(name + entry.getCacheKey(), null);
            return value != null && entry.deserialize(value);
        } catch (Throwable e) {
        }
        return false;
    }

    public boolean save(Cacheable entry) {
        try {
            String value = entry.serialize();
            // Both the key and the text must be present. The valid time then follows the rule of
            // PrefsStore, so 0 or less never expires.
            return entry.getCacheKey() != null && value != null
                    && store.put(name + entry.getCacheKey(), value, entry.getValidCacheTime_ms());
        } catch (Throwable e) {
        }
        return false;
    }

    public boolean remove(String key) {
        try {
            return key != null && store.remove(name + key);
        } catch (Throwable e) {
        }
        return false;
    }
}
