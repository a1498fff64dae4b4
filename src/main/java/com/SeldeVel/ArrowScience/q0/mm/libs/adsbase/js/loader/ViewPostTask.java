/*
 * Loads the prepared javascript: URL into the owning ScriptLoadTask's WebView and swallows any
 * error.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.loader;

class ViewPostTask implements Runnable {
	final ScriptLoadTask task;
	final String scriptUrl;

	ViewPostTask(ScriptLoadTask task, String scriptUrl) {
		this.task = task;
		this.scriptUrl = scriptUrl;
	}

	public void run() {
		try {
			this.task.view.loadUrl(this.scriptUrl);
		} catch (Throwable ignore) {
		}
	}
}
