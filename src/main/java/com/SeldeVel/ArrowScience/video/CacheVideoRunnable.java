/*
 * Caches the ad's video through the manager, passing the overlay's progress handler, and stores
 * the result on the activity. When the result is not null, PlayVideoRunnable is posted to the main
 * thread to play it.
 */
package com.SeldeVel.ArrowScience.video;

import android.os.Handler;
import android.os.Looper;

import com.SeldeVel.ArrowScience.ads.video.controls.VideoOverlayLayout;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.device.NetworkUtils;
import com.SeldeVel.ArrowScience.ads.mm.libs.support.log.Logger;

class CacheVideoRunnable implements Runnable {
	final VideoActivity activity;

	CacheVideoRunnable(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Logger.debug("begin to cache video");
		activity.response = activity.adManager.cacheAd(0, activity.adInfo.tag,
				VideoOverlayLayout.progressHandler);
		// Playback does not start on a null result. Failure 3 is reported when mobile data is
		// active; otherwise message 0 goes to the activity's handler.
		if (activity.response == null) {
			if (NetworkUtils.isMobileDataActive(activity.context)) {
				activity.reportFailure(3);
			} else if (activity.handler != null) {
				activity.handler.sendEmptyMessage(0);
			}
			return;
		}

		new Handler(Looper.getMainLooper()).post(new PlayVideoRunnable(this));
	}
}
