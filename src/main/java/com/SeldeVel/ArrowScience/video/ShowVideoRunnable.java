/*
 * When run, calls the activity's play method.
 */
package com.SeldeVel.ArrowScience.video;

class ShowVideoRunnable implements Runnable {
	
	final VideoActivity activity;
	
	ShowVideoRunnable(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.play();
	}
}
