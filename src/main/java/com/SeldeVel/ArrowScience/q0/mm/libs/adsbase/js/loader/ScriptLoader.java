/*
 * Starts a ScriptLoadTask on AsyncRunner; a null context, view or URL, or a failure to post, does
 * nothing.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.loader;

import android.content.Context;
import android.webkit.WebView;

import com.SeldeVel.ArrowScience.sdk.mm.libs.support.AsyncRunner;

public class ScriptLoader {
	public static void loadAsync(Context context, WebView view, String url) {
		if ((context != null) && (view != null) && (url != null))
			try {
				AsyncRunner.post(new ScriptLoadTask(context, url, view));
			} catch (Throwable e) {
			}
	}
}
