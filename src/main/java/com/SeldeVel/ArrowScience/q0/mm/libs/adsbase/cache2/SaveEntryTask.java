/*
 * Runnable posted by CacheManager.saveEntryAsync that calls CacheManager.saveEntry with its stored
 * context and entry when AsyncRunner runs it.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache2;

import android.content.Context;

final class SaveEntryTask implements Runnable {

    final Context context;
    final CacheEntry entity;

    SaveEntryTask(Context context, CacheEntry entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public void run() {
        CacheManager.saveEntry(context, entity);
    }
}
