/*
 * Routes ad request results to VideoActivity. A failure is posted to the main thread for error
 * mapping; a success takes the ad from the manager, parses it into the activity's ad info and
 * shows it, or reports error 5 when no string is read.
 */
package com.SeldeVel.ArrowScience.video;

import android.os.Handler;
import android.os.Looper;

import com.SeldeVel.ArrowScience.ads.mm.video.listener.VideoAdRequestListener;

import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;

class ActivityRequestListener implements VideoAdRequestListener {

	final VideoActivity activity;
	
	ActivityRequestListener(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestFail(final int errorCode) {
		// AdRequestTask calls this from its background step, so the error handling is moved onto
		// the main looper.
		new Handler(Looper.getMainLooper()).post(new RequestFailRunnable(this, errorCode));
	}

	@Override
	public void onRequestSucceed() {
		activity.response = activity.adManager.getAd();
		activity.adInfo.parse(activity.response);
		String assets = JsonUtils.optString(activity.response, "", null);
		if (assets != null) {
			activity.showAd();
		}
		else {
			activity.reportError(5);
		}
	}
}
