/*
 * Stores the given key through ConfigStore for the manager's context. Any throwable is swallowed,
 * so the caller's thread carries on.
 */
package com.SeldeVel.ArrowScience.video;

import com.SeldeVel.ArrowScience.ads.mm.libs.support.config.ConfigStore;

class ReportEventRunnable implements Runnable {
	final VideoAdManager manager;
	final String key;
	
	ReportEventRunnable(VideoAdManager adManager, String key) {
		manager = adManager;
		this.key = key;
	}

	@Override
	public void run() {
		try {
			ConfigStore.setValue(manager.context, key);
		} catch (Throwable localThrowable) {
		}
	}
}
