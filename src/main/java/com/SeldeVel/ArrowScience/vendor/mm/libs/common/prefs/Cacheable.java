/*
 * Records that EntryStore saves as text under getCacheKey for getValidCacheTime_ms and restores
 * through deserialize, which reports success.
 */
package com.SeldeVel.ArrowScience.vendor.mm.libs.common.prefs;

/**
 * A record that a store keeps as text under its key for a limited time.
 */
public interface Cacheable {

    String getCacheKey();

    long getValidCacheTime_ms();

    String serialize();

    boolean deserialize(String value);
}
