/*
 * Destroys the holder's ad view on the main thread and clears the reference.
 */
package com.SeldeVel.ArrowScience.video;

class DestroyAdRunnable implements Runnable {
	final DelayedCloseRunnable owner;
	
	DestroyAdRunnable(DelayedCloseRunnable runnable) {
		owner = runnable;
	}

	@Override
	public void run() {
		owner.owner.adView.destroy();
		owner.owner.adView = null;
	}
}
