/*
 * Serializable holder of one package name, which RecordUpdater uses to pick the cache entry.
 */
package com.SeldeVel.ArrowScience.sdk.ads.libs.adsbase.service.cache;

import java.io.Serializable;

/**
 * The downloaded app whose cache entry is to go.
 */
public class CacheRecord implements Serializable {

	final String packageName;

	public CacheRecord(String packageName) {
		this.packageName = packageName;
	}
}
