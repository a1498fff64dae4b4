/*
 * Dismisses the detail layer when its background is tapped, first resuming playback if a player is
 * attached.
 */
package com.SeldeVel.ArrowScience.ads.video.controls;

import android.view.View;

class HideClickListener implements View.OnClickListener {
    final VideoControls owner;

	HideClickListener(VideoControls owner) {
		
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		
		if(owner.player != null)
			owner.player.play();
		
		owner.disClickLayout.setVisibility(View.GONE);
	}
}
