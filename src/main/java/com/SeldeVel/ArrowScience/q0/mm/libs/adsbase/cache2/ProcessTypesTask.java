/*
 * Runnable posted by CacheManager.enqueueTypesAsync that later calls CacheManager.enqueueTypes
 * with the stored context, config and type ids.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache2;

import android.content.Context;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsConfig;

final class ProcessTypesTask implements Runnable {

    final Context context;
    final JsConfig request;
    /**
     * The array is held by reference, so changes the caller makes before run executes are seen.
     */
    final int[] typeIds;

    ProcessTypesTask(Context context, JsConfig request, int[] typeIds) {
        this.context = context;
        this.request = request;
        this.typeIds = typeIds;
    }

    @Override
    public void run() {
        CacheManager.enqueueTypes(context, request, typeIds);
    }
}
