/*
 * Hides the activity's video view by setting it to GONE, and does nothing when there is no video
 * view.
 */
package com.SeldeVel.ArrowScience.video;

import android.view.View;

class ControllerStateRunnable implements Runnable {
	final VideoActivity activity;
	
	ControllerStateRunnable(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.videoView != null) {
			activity.videoView.setVisibility(View.GONE);
		}
	}
}
