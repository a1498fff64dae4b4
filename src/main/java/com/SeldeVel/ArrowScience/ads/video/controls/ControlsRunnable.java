package com.SeldeVel.ArrowScience.ads.video.controls;

/**
 * Posted task that builds the controls' fade animator through fadeOutAndHide.
 */
class ControlsRunnable implements Runnable {
    final VideoControls owner;

	ControlsRunnable(VideoControls owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void run() {
		
		owner.fadeOutAndHide();
	}
	
}
