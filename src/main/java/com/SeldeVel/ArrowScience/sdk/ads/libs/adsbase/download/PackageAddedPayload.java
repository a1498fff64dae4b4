/*
 * Handles a package install by looking the package name up in the ad cache. Only packages that
 * have an entry go on to AdDownloadManager. The DownloadTask from the entry's extra goes with them
 * when that extra is an AdConfigJson; otherwise the task passed is null. Every failure is
 * swallowed, so deliver never throws to its caller.
 */
package com.SeldeVel.ArrowScience.sdk.ads.libs.adsbase.download;

import android.content.Context;

import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.data.cache.CacheData;
import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.data.cache.CacheEntry;
import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.data.cache.CacheManager;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.task.DownloadTask;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download.AdConfigJson;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download.AdConfigProvider;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download.AdDownloadManager;
import com.SeldeVel.ArrowScience.sdk.ads.libs.adsbase.service.task.intent.ExtraPayload;

/**
 * A package that was just installed. If an ad's download brought it (the ad cache has its entry),
 * the install is reported through AdDownloadManager with the download saved in that entry.
 */
public class PackageAddedPayload extends ExtraPayload {
    private String packageName;

    public PackageAddedPayload(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void deliver(Context context) {
        try {
            CacheEntry entry = CacheManager.getInstance(context).loadEntry(context, packageName, AdConfigProvider.getInstance());
            if (entry != null) {
                CacheData extra = entry.getExtra();
                // An extra of another type, or no extra, still forwards the event, just without a
                // task.
                DownloadTask task = extra instanceof AdConfigJson ? ((AdConfigJson) extra).getConfig() : null;
                AdDownloadManager.getInstance(context).forwardEvent(packageName, task);
            }
        } catch (Throwable e) {
        }
    }
}
