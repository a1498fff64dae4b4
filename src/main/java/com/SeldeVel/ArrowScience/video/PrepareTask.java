/*
 * Fetches ad data in the background for a view whose video file is not cached; loadAd runs it
 * through AsyncRunner. On a null result it sends message 0 from this thread and stops. Otherwise
 * it hands off to PrepareResultTask on the main looper.
 */
package com.SeldeVel.ArrowScience.video;

import android.os.Handler;
import android.os.Looper;

import com.SeldeVel.ArrowScience.sdk.mm.video.controls.VideoConstants;

final class PrepareTask implements Runnable {
	final VideoAdView owner;

	PrepareTask(VideoAdView owner) {
		this.owner = owner;
	}

	public void run() {
		// Overwrites the owner's adData, which PrepareResultTask then reads on the main thread.
		owner.adData = owner.adManager.requestAdData(1, owner.adInfo.downloadUrl, VideoConstants.requestMode);
		if (owner.adData == null) {
			if (owner.handler != null) {
				owner.handler.sendEmptyMessage(0);
			}
		} else {
			new Handler(Looper.getMainLooper()).post(new PrepareResultTask(this));
		}
	}
}
