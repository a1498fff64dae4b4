/*
 * In-memory singleton cache of script bodies, keyed by the MD5 hash of the trimmed URL. put stores
 * only trimmed, non-blank data. loadCached runs a stored body in a WebView by loading it behind
 * the JavaScript prefix. No entry is ever removed, so entries last as long as the instance.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.loader;

import android.content.Context;
import android.webkit.WebView;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.Md5;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

import java.util.Hashtable;

public class PrefixedScriptCache {
	private static PrefixedScriptCache instance;
	private Hashtable cache = new Hashtable();

	public static PrefixedScriptCache getInstance() {
		if (instance == null) {
			instance = new PrefixedScriptCache();
		}
		return instance;
	}

	public String toKey(String url) {
		return Md5.hash(url);
	}

	public void loadCached(Context context, WebView view, String url) {
		if ((context != null) && (view != null))
			try {
				String trimmedUrl = StringUtils.trimToNull(url);
				if (trimmedUrl != null) {
					if (this.cache == null)
						this.cache = new Hashtable();
					else {
						// Both methods hash the trimmed URL, so URLs that differ only in
						// surrounding whitespace share one entry.
						String key = toKey(trimmedUrl);
						String cached = (String) this.cache.get(key);
						if (cached != null) {
							// A URL with no entry loads nothing.
							String prefixedScript = StringUtils.getJavascriptPrefix() + cached;
							view.loadUrl(prefixedScript);
						}
					}
				}
			} catch (Throwable e) {
			}
	}

	public void put(String url, String data) {
		try {
			String trimmedUrl = StringUtils.trimToNull(url);
			if (trimmedUrl != null) {
				String key = toKey(trimmedUrl);
				String trimmedData = StringUtils.trimToNull(data);
				if (trimmedData != null) {
					if (this.cache == null) {
						this.cache = new Hashtable();
					}
					this.cache.put(key, trimmedData);
				}
			}
		} catch (Throwable ignore) {
		}
	}
}
