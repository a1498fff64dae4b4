/*
 * Sleeps for the holder's delay. Then, if the delay is positive and the holder has not been
 * released, it posts DestroyAdRunnable to the main thread.
 */
package com.SeldeVel.ArrowScience.video;

import android.os.Handler;
import android.os.Looper;

class DelayedCloseRunnable implements Runnable {
	final AdViewHolder owner;
	
	DelayedCloseRunnable(AdViewHolder holder) {
		owner = holder;
	}

	@Override
	public void run() {
		try {
			if (owner.delayMs <= 0) {
				owner.delayMs = 0;
			}
			Thread.sleep(owner.delayMs);
		} 
		catch (Throwable localThrowable) {
		}
		// A zero or negative delay skips the destroy, and so does a release that happens during
		// the sleep.
		if ((owner.delayMs <= 0) || (owner.released)) {
			return;
		}
		try {
			new Handler(Looper.getMainLooper()).post(new DestroyAdRunnable(this));
		} 
		catch (Throwable localThrowable1) {
		}
	}
}
