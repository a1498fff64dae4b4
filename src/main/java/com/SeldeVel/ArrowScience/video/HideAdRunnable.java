/*
 * Hides the holder's overlay when one is set; otherwise it does nothing.
 */
package com.SeldeVel.ArrowScience.video;

class HideAdRunnable implements Runnable {
	final AdViewHolder owner;
	
	HideAdRunnable(AdViewHolder holder) {
		owner = holder;
	}

	@Override
	public void run() {
		if (owner.overlay != null) {
			owner.overlay.hide();
		}
	}
}
