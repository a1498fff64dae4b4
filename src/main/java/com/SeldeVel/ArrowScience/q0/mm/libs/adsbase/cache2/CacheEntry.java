/*
 * Holds one cached request: its key, type, creation and expiry times, and when it was last sent.
 * It also carries an optional group, delay and extra payload, and isValid checks the fields that
 * storing and sending rely on.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache2;

import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

public class CacheEntry {

    public String key = null;
    public int type = -1;
    public long createdAt = 0;
    public long expiresAt = 0;
    public long lastSentAt = 0;

    public String group = null;
    public long delayMillis = 0;
    public String extra = null;

    public CacheEntry() {

    }

    public CacheEntry(long time, String key, int type, long expiresAt) {
        this.createdAt = time;
        this.key = key;
        this.type = type;
        this.expiresAt = expiresAt;
    }

    /**
     * Example: createdAt 1000 with expiresAt 1000 fails; expiresAt 2000 passes if the key is set
     * and type is 0 or more.
     */
    boolean isValid() {
        boolean isBlank = StringUtils.isAnyBlank(key);
        return !isBlank && type > -1
                && createdAt != 0 && expiresAt != 0 && expiresAt > createdAt;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
