/*
 * Removes one package's entry from the ad cache; removeRecord returns whatever CacheManager's
 * removeEntry returns.
 */
package com.SeldeVel.ArrowScience.sdk.ads.libs.adsbase.service.cache;

import android.content.Context;

import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.data.cache.CacheManager;

public class RecordUpdater {

	private final Context context;
	private final CacheRecord record;

	public RecordUpdater(Context context, CacheRecord record) {
		this.context = context;
		this.record = record;
	}

	public boolean removeRecord() {
		return CacheManager.getInstance(context).removeEntry(record.packageName);
	}
}
