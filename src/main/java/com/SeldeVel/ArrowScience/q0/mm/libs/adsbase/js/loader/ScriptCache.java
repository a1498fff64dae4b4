/*
 * In-memory singleton map from the MD5 of a trimmed URL to a trimmed string. Unlike
 * PrefixedScriptCache, loadCached treats the stored value as another URL and hands it to
 * ScriptLoader, which fetches and runs that script in the background.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.loader;

import android.content.Context;
import android.webkit.WebView;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.Md5;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

import java.util.Hashtable;

public class ScriptCache {
	private static ScriptCache instance;
	private Hashtable cache = new Hashtable();

	public static ScriptCache getInstance() {
		if (instance == null) {
			instance = new ScriptCache();
		}
		return instance;
	}

	public String toKey(String url) {
		return Md5.hash(url);
	}

	public void loadCached(Context context, WebView view, String url) {
		if ((context != null) && (view != null))
			try {
				String key = StringUtils.trimToNull(url);
				if (key != null) {
					if (this.cache == null)
						this.cache = new Hashtable();
					// A miss does nothing. A hit starts a background load, which is given the
					// application context rather than the caller's context.
					String cached = (String) this.cache.get(toKey(key));
					if (cached != null)
						ScriptLoader.loadAsync(
								context.getApplicationContext(), view,
								cached);
				}
			} catch (Throwable e) {
			}
	}

	public void put(String url, String data) {
		try {
			String key = StringUtils.trimToNull(url);
			if (key != null) {
				String script = StringUtils.trimToNull(data);
				if (script != null) {
					if (this.cache == null) {
						this.cache = new Hashtable();
					}
					this.cache.put(toKey(key), script);
				}
			}
		} catch (Throwable ignore) {
		}
	}
}
