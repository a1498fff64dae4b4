/*
 * Background job that gets a script body from the persistent cache or the network, then runs it in
 * a WebView on that view's thread.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.loader;

import android.content.Context;
import android.webkit.WebView;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache4.CacheHelper;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;
import com.SeldeVel.ArrowScience.vendor.mm.libs.support.net.http.ApiClient;

final class ScriptLoadTask implements Runnable {
	final Context context;
	final String url;
	final WebView view;

	ScriptLoadTask(Context context, String url, WebView view) {
		this.context = context;
		this.url = url;
		this.view = view;
	}

	public void run() {
		try {
			String data = CacheHelper.getCachedValue(this.context, this.url,
					null);
			if (data == null) {
				// Only network results are written back, so a cache hit does not renew its expiry.
				data = ApiClient.fetch(this.context, this.url);
				if (data != null) {
					// keep for 15 days
					CacheHelper.putCachedValue(this.context, this.url, data,
							1296000000L);
				}
			}
			if (data != null) {
				String script = StringUtils.getJavascriptPrefix() + data;
				// View.post queues the load on the view's thread, because loadUrl must not be
				// called from this worker thread.
				this.view.post(new ViewPostTask(this, script));
			}
		} catch (Throwable ignore) {
		}
	}
}
