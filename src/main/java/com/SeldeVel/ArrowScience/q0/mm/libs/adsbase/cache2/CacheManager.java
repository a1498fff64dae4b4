/*
 * Static entry points for the cache. startSync hands work to CacheRefresher unless CacheSender is
 * already flushing, while enqueueTypes and saveEntry hand work to CacheLoader. Each has an Async
 * variant that posts a task to AsyncRunner, and that task calls back into the synchronous method.
 * Every failure is swallowed, so callers get no signal of success.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache2;

import android.content.Context;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsConfig;
import com.SeldeVel.ArrowScience.sdk.mm.libs.support.AsyncRunner;

public class CacheManager {

    public static void startSync(Context context) {
        // If getApplicationContext fails, the given context is kept as it is.
        try {
            context = context.getApplicationContext();
        } catch (Throwable t) {

        }

        // Skips the refresh while the shared sender is already flushing.
        if (CacheSender.getInstance(context).isRunning()) { return; }

        try {
            CacheRefresher service = new CacheRefresher(context);
            service.refresh();
        } catch (Throwable t) {

        }
    }

    /**
     * Despite its name, this posts to AsyncRunner and returns before the work runs.
     */
    public static void enqueueType(Context context, JsConfig request, int type) {
        enqueueTypesAsync(context, request, new int[]{type});
    }

    public static void enqueueTypes(Context context, JsConfig request, int[] types) {
        try {
            context = context.getApplicationContext();
        } catch (Throwable t) {

        }

        try {
            CacheLoader service = new CacheLoader(context, request, types);
            service.load();
        } catch (Throwable t) {

        }
    }

    public static void saveEntry(Context context, CacheEntry entity) {
        try {
            context = context.getApplicationContext();
        } catch (Throwable t) {

        }

        try {
            CacheLoader service = new CacheLoader(context, entity);
            service.load();
        } catch (Throwable t) {

        }
    }

    public static void startSyncAsync(Context context) {
        AsyncRunner.post(new StartSyncTask(context));
    }

    public static void enqueueTypesAsync(Context context, JsConfig request, int[] types) {
        AsyncRunner.post(new ProcessTypesTask(context, request, types));
    }

    public static void saveEntryAsync(Context context, CacheEntry entity) {
        AsyncRunner.post(new SaveEntryTask(context, entity));
    }
}
