/*
 * Runs cache upkeep in a fixed order: it deletes expired rows first, then flushes what is left.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache2;

import android.content.Context;

public class CacheRefresher {

    private final Context context;

    public CacheRefresher(Context context) {
        this.context = context;
    }

    // Drops the expired rows, then resends the pending ones
    public void refresh() {
        expire();
        CacheSender.getInstance(context).flush();
    }

    public boolean expire() {
        // Returns whatever the database reports for the delete.
        return CacheDatabase.getInstance(context).deleteExpired();
    }
}
