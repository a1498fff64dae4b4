/*
 * Builds the intent action strings from this class's full name plus a suffix, so they cannot clash
 * with actions of other classes. Expiry runs through a new CacheRefresher on each call.
 */
package com.SeldeVel.ArrowScience.sdk.ads.libs.adsbase.service.cache;

import android.content.Context;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache2.CacheRefresher;

/**
 * The actions ads.AdTaskService handles.
 */
public class CacheActions {

	public static String getRefreshAction() {
		return CacheActions.class.getName() + ".REFRESH";
	}

	public static String getExpireAction() {
		return CacheActions.class.getName() + ".EXPIRE";
	}

	public static String getRequestAction() {
		return CacheActions.class.getName() + ".REQUEST";
	}

	/**
	 * Deletes the queued events whose time is up.
	 */
	public static boolean expireAll(Context context) {
		return new CacheRefresher(context).expire();
	}
}
