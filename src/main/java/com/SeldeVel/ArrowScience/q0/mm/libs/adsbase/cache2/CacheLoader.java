/*
 * Saves events to the database and queues them for sending, then asks the sender to flush. It is
 * built either from a request config and a list of types, giving one entry per type, or from one
 * ready-made entry.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache2;

import android.content.Context;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsConfig;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

class CacheLoader {

    // Events not sent within a day expire
    static final long EXPIRY_MILLIS = 24 * 60 * 60 * 1000L;

    private final Context context;
    private JsConfig request = null;
    private int[] types = null;
    private CacheEntry entry = null;

    CacheLoader(Context context, JsConfig request, int[] types) {
        this.context = context;
        this.request = request;
        this.types = types;
    }

    CacheLoader(Context context, CacheEntry entry) {
        this.context = context;
        this.entry = entry;
    }

    void load() {
        if (request != null && types != null) {
            // All entries from one load share this timestamp, and each expires EXPIRY_MILLIS after
            // it.
            long now = System.currentTimeMillis();
            for (int i = 0; i < types.length; i++) {
                String url = RequestBuilder.buildRequest(context, request, types[i]);
                // A type whose built url comes out blank gets no entry; the other types still do.
                if (!StringUtils.isAnyBlank(url)) {
                    CacheEntry item = new CacheEntry(now, url, types[i], now + EXPIRY_MILLIS);
                    item.extra = request.getSubtitle();
                    add(item);
                }
            }
        } else {
            add(entry);
        }
        // The flush runs even when nothing was added.
        CacheSender.getInstance(context).flush();
    }

    private void add(CacheEntry item) {
        // A null or invalid entry is skipped. A valid one is written to the database before it is
        // queued.
        if (item != null && item.isValid()) {
            CacheDatabase.getInstance(context).insert(item);
            RequestQueue.getInstance().enqueue(item);
        }
    }
}
