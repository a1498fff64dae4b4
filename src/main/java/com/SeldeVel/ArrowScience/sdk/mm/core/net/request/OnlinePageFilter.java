/*
 * ContextFilter for pages that are fetched fresh every time. isCached always answers false, so
 * whether the page can load depends only on isReachable's network check.
 */
package com.SeldeVel.ArrowScience.sdk.mm.core.net.request;

import android.content.Context;

import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.filter.ContextFilter;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.device.NetworkUtils;

/**
 * Load check of a banner page: nothing of it is kept, so it loads when the network is up.
 */
public class OnlinePageFilter implements ContextFilter {

	/**
	 * A fixed serial version keeps the serialized form of the filter stable across builds.
	 */
	private static final long serialVersionUID = 1L;

	@Override
	public boolean isCached(Context context) {
		return false;
	}

	@Override
	public boolean isReachable(Context context) {
		return NetworkUtils.isNetworkAvailable(context);
	}
}
