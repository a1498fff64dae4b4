/*
 * When CacheFiles.checkLimit(50) returns true, drops the manager's cached video and ad references.
 */
package com.SeldeVel.ArrowScience.video;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.CacheFiles;

class ClearCacheRunnable implements Runnable {
	final VideoAdManager manager;
	
	ClearCacheRunnable(VideoAdManager adManager) {
		manager = adManager;
	}

	@Override
	public void run() {
		if (CacheFiles.checkLimit(50)) {
			manager.cachedVideo = null;
			manager.cachedAd = null;
		}
	}
}
