/*
 * A click handler that flips the mute state of its owner layout's volume toggle each time it is
 * clicked.
 */
package com.SeldeVel.ArrowScience.ads.video.controls;

import android.view.View;

/**
 * Bound to the volume toggle; each click toggles mute on it.
 */
class MuteClickListener implements View.OnClickListener {
final VideoOverlayLayout owner;
	
	MuteClickListener(VideoOverlayLayout owner) {
		
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {

		owner.volumeToggle.toggleMute();
	}

}
