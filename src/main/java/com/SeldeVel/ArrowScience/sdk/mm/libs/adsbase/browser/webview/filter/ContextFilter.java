/*
 * Serializable check, given a Context, of whether something is cached and whether it is reachable.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.filter;

import android.content.Context;

import java.io.Serializable;

public interface ContextFilter extends Serializable {
	boolean isCached(final Context context);

	boolean isReachable(final Context context);
}
