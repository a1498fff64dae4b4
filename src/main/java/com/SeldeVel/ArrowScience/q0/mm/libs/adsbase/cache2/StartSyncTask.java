/*
 * Runnable posted by CacheManager.startSyncAsync that runs CacheManager.startSync with the stored
 * context.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache2;

import android.content.Context;

final class StartSyncTask implements Runnable {

    final Context context;

    StartSyncTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        CacheManager.startSync(context);
    }
}
