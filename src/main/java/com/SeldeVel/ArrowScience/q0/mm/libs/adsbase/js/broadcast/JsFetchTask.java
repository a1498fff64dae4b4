/*
 * Fetches a URL's body and reports the outcome to a JavaScript callback by broadcasting a
 * javascript: script on a channel. It reads the keyed cache first unless forced. run calls fetch,
 * whose status code and stored result feed dispatchResult, which builds the script and passes it
 * to ListenerBroadcaster. Only the constructor taking an expiry writes fresh downloads back to the
 * cache.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.broadcast;

import android.content.Context;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache4.KeyedCacheHelper;
import com.SeldeVel.ArrowScience.vendor.mm.libs.common.net.http.request.RequestParams;
import com.SeldeVel.ArrowScience.vendor.mm.libs.support.net.http.ApiClient;

public class JsFetchTask implements Runnable {
	Context context;
	String channel;
	String callbackName;
	String url;
	String param;
	long expiryMillis;
	/**
	 * Set true only by the constructor that takes expiryMillis; the other constructor leaves
	 * expiryMillis at 0 and never writes the cache.
	 */
	boolean persist = false;
	String result;
	String header = "";
	boolean forceFetch = false;
	private int cacheType = 0;

	public JsFetchTask(Context context, String channel, String callbackName,
			String url, String param, long expiryMillis, boolean forceFetch,
			String header, int cacheType) {
		this.context = context;
		this.channel = channel;
		this.callbackName = callbackName;
		this.url = url;
		this.param = param;
		this.expiryMillis = expiryMillis;
		this.persist = true;
		this.forceFetch = forceFetch;
		this.header = header;
		this.cacheType = cacheType;
	}

	public JsFetchTask(Context context, String channel, String callbackName,
			String url, String param, boolean forceFetch, String header,
			int cacheType) {
		this.context = context;
		this.channel = channel;
		this.callbackName = callbackName;
		this.url = url;
		this.param = param;
		this.persist = false;
		this.forceFetch = forceFetch;
		this.header = header;
		this.cacheType = cacheType;
	}

	// returns 1 when served from cache, 0 when fetched, 2 on failure
	protected int fetch() {
		// forceFetch skips the cache read, but a persisting task still stores the fresh body
		// afterwards.
		if (!this.forceFetch) {
			String cached = KeyedCacheHelper.getValue(this.context, this.url);
			if (cached != null) {
				this.result = cached;
				return 1;
			}

		}

		RequestParams p = new RequestParams();
		p.setHeader(this.header);
		p.setCacheType(this.cacheType);
		String data = ApiClient.fetchWithParams(this.context, this.url, p);
		if (data != null) {
			if (this.persist) {
				KeyedCacheHelper.putValue(this.context, this.url, data,
						this.expiryMillis);
			}
			this.result = data;
			return 0;
		}
		return 2;
	}

	protected void dispatchResult(int result) {
		try {
			if (this.callbackName != null) {
				// A failed fetch still calls back, with an empty string in place of the body.
				if (this.result == null) {
					this.result = "";
				}
				// With callbackName cb, param 7, status 0, url a/b.js and body ok, the script is
				// javascript:cb(7,0,'a/b.js','ok'); param is inserted exactly as given, without
				// quotes.
				String script = String.format("javascript:%s(%s,%d,'%s','%s')",
						new Object[] { this.callbackName, this.param,
								Integer.valueOf(result), escapeJsString(this.url),
								escapeJsString(this.result) });

				ListenerBroadcaster.getInstance().onKeyValue(this.channel,
						script);
			}
		} catch (Throwable ignore) {
		}
	}

	private static String escapeJsString(String s) {
		if (s == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
					|| (c >= '0' && c <= '9') || c == ' ' || c == '.'
					|| c == ',' || c == ':' || c == '/' || c == '_' || c == '-') {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", Integer.valueOf((int) c)));
			}
		}
		return sb.toString();
	}

	public void run() {
		try {
			dispatchResult(fetch());
		} catch (Throwable ignore) {
		}
	}
}
