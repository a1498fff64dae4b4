package com.SeldeVel.ArrowScience.ads.video.controls;

import android.view.View;

/**
 * Bound to the action icon; each click toggles mute on it.
 */
class CloseClickListener implements View.OnClickListener {
final VideoOverlayLayout owner;
	
	CloseClickListener(VideoOverlayLayout owner) {
		
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {

		owner.actionIcon.toggleMute();
	}

}
