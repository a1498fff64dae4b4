/*
 * Asks the manager to cache an ad of the given type with the overlay's progress handler, and
 * ignores any exception.
 */
package com.SeldeVel.ArrowScience.video;

import com.SeldeVel.ArrowScience.ads.video.controls.VideoOverlayLayout;

class RetryLoadRunnable implements Runnable {
	final VideoAdManager manager;
	final int adType;
	
	RetryLoadRunnable(VideoAdManager adManager, int type) {
		manager = adManager;
		adType = type;
	}

	@Override
	public void run() {
		try {
			manager.cacheAd(adType, "", VideoOverlayLayout.progressHandler);
		} 
		catch (Exception localException) {
		}
	}
}
