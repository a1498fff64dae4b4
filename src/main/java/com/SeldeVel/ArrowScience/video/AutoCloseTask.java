/*
 * Timer task for the load timeout. It sends message 0 and marks the owner as errored, so release
 * sends no message 4. It then posts the release to the main looper.
 */
package com.SeldeVel.ArrowScience.video;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

final class AutoCloseTask extends TimerTask {
	final VideoAdView owner;

	AutoCloseTask(VideoAdView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			if (owner.handler != null) {
				owner.handler.sendEmptyMessage(0);
			}
			owner.hasError = true;
			new Handler(Looper.getMainLooper()).post(new AutoCloseResultTask(this));
		} catch (Exception e) {
		}
	}
}
