/*
 * Sends queued cache entries one at a time through ApiClient and records each send. flush fills
 * RequestQueue from CacheDatabase.loadAll when the queue is empty, then repeatedly peeks the head,
 * waits out any group delay and sends the request. Only after a non-blank response does it dequeue
 * the entry and store lastSentAt, and on a status of 0 it dispatches the entry's extra by type.
 * The running flag lets CacheManager skip a new sync while a flush is under way, and flush blocks
 * its calling thread with sleeps.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache2;

import android.content.Context;

import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.cache.TimedCache;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.report.cache2.listener.ListenerRegistry;
import com.SeldeVel.ArrowScience.vendor.mm.libs.common.net.http.request.RequestParams;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.AdsConstants;
import com.SeldeVel.ArrowScience.sdk.mm.libs.support.ConfigDefaults;
import com.SeldeVel.ArrowScience.vendor.mm.libs.support.net.http.ApiClient;

import java.util.List;

class CacheSender {

    private static CacheSender instance = null;

    /**
     * Counts consecutive blank responses for the current head entry. It is reset after a success
     * or when flush gives up.
     */
    private int retryCount = 0;

    /**
     * True for the whole length of flush; read by isRunning and at the start of flush.
     */
    private boolean running = false;
    private Context context = null;

    private CacheSender(Context context) {
        if (context == null) { throw new NullPointerException("Context must not be null"); }
        this.context = context;
    }

    static CacheSender getInstance(Context context) {
        if (instance == null) {
            instance = new CacheSender(context);
        }
        return instance;
    }

    /**
     * Types 3 and 13 go through reportEvent, type 4 goes through markDelivered, and any other type
     * does nothing.
     */
    private void dispatch(String payload, int type) {
        switch (type) {
            case 3:
                sendImmediate(payload, type);
                break;
            case 4:
                markDelivered(payload, type);
                break;
            case 13:
                sendFallback(payload, type);
                break;
            default: break;
        }
    }

    private void sendImmediate(String payload, int type) {
        reportEvent(payload, type);
    }

    /**
     * Records the payload with TimedCache and notifies listeners without touching the page cache.
     */
    private void markDelivered(String payload, int type) {
        if (payload != null) {
            try {
                TimedCache.checkDailyOnce(context, payload);
                ListenerRegistry.getInstance().dispatchEvent(payload, type, 1);
            } catch (Exception e) {}
        }
    }

    private void sendFallback(String payload, int type) {
        reportEvent(payload, type);
    }

    /**
     * Finds the page cache entry for the payload and sets its shown count for type 3 or its click
     * count for type 13. Listeners are notified only if saving that update succeeds.
     */
    private void reportEvent(String payload, int type) {
        try {
            if (payload != null) {
                com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.cache3.PageCacheEntry entry = com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.cache3.PageCache.getInstance(context).findEntry(payload);
                if (entry != null) {
                    switch (type) {
                        case 3: entry.setShownCount(1); break;
                        case 13: entry.setClickCount(1); break;
                        default: break;
                    }

                    boolean ret = com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.cache3.PageCache.getInstance(context).update(entry);
                    if (ret) {
                        ListenerRegistry.getInstance().dispatchEvent(payload, type, 1);
                    }
                }
            }
        } catch (Exception e) {}
    }

    void flush() {
        // A second call while a flush is running returns at once.
        if (running) { return; }

        running = true;
        try {
            // The database is reloaded only when the in-memory queue is empty, so entries already
            // queued are not added again.
            if (RequestQueue.getInstance().isEmpty()) {
                List list = CacheDatabase.getInstance(context).loadAll();
                if (list != null && !list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        CacheEntry entity = (CacheEntry) list.get(i);
                        if (entity != null && entity.isValid()) {
                            RequestQueue.getInstance().enqueue(entity);
                        }
                    }
                }
            }

            while (true) {
                if (RequestQueue.getInstance().isEmpty()) { break; }
                CacheEntry entry = RequestQueue.getInstance().peek();
                // peek gives null only for an empty queue or a failed cast; continue goes back to
                // the isEmpty check.
                if (entry == null) { continue; }

                // The delay is measured from the last send of the entry's group, if any
                long delayMillis = entry.delayMillis;
                // Example: group last sent at 1000, entry created at 1500, delay 2000. Then d is
                // 3000 and the wait is 1500. If the group was sent at 1600, after the entry was
                // created, the wait is 100 plus 2000, which is 2100. A group row never sent means
                // no wait.
                if (entry.delayMillis > 0 && !StringUtils.isAnyBlank(entry.group)) {
                    CacheEntry dbData = CacheDatabase.getInstance(context).findByKey(entry.group);
                    if (dbData != null && dbData.isValid()) {
                        if (dbData.lastSentAt > 0) {
                            if (dbData.lastSentAt < entry.createdAt) {
                                long d = dbData.lastSentAt + entry.delayMillis;
                                if (entry.createdAt < d) {
                                    delayMillis = d - entry.createdAt;
                                } else {
                                    delayMillis = 0;
                                }
                            } else {
                                delayMillis = (dbData.lastSentAt - entry.createdAt) + entry.delayMillis;
                            }
                        } else {
                            delayMillis = 0;
                        }
                    } else {
                        delayMillis = entry.delayMillis;
                    }
                }
                if (delayMillis > 0) {
                    try {
                        Thread.sleep(delayMillis);
                    } catch (Exception e) {

                    }
                }

                // Request options are best effort: a failure while filling them still sends with
                // whatever was set, or with null params if construction failed.
                RequestParams params = null;
                try {
                    params = new RequestParams();
                    try {
                        params.setParam("none");
                        params.setParam(ConfigDefaults.getDefaultVersion());
                        params.setExtraParam(AdsConstants.getRequestOption());
                    } catch (Throwable t) {}
                } catch (Throwable t) {}

                String response = ApiClient.execute(context, entry.key, params);
                if (StringUtils.isAnyBlank(response)) {
                    // Retry up to 10 times, 5 seconds apart, before giving up
                    if (retryCount++ < 10) {
                        try {
                            Thread.sleep(5000L);
                        } catch (Exception e) {}

                        // Nothing was dequeued, so continue retries the same head entry.
                        continue;
                    }
                    retryCount = 0;
                    // The eleventh blank response in a row ends the loop, leaving the entry queued
                    // for the next flush.
                    break;
                }
                retryCount = 0;

                // The entry is dequeued only after a response arrives, so a failing entry stays at
                // the head.
                RequestQueue.getInstance().dequeue();
                entry.lastSentAt = System.currentTimeMillis();
                // update writes lastSentAt for the row with this key. loadAll then skips that row,
                // because lastSentAt now exceeds createdAt.
                CacheDatabase.getInstance(context).update(entry);

                // A missing status field or a response that does not parse gives -1, so nothing is
                // dispatched.
                int statusCode = JsonUtils.optInt(JsonUtils.parseObject(response), "", -1);
                if (statusCode == 0) {
                    dispatch(entry.extra, entry.type);
                }
            }
        } catch (Throwable t) {

        }
        // This line is also reached after the catch, so an exception inside the loop still clears
        // the flag.
        running = false;
    }

    boolean isRunning() {
        return running;
    }
}
