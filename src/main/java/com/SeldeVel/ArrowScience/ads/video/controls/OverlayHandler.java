/*
 * Main-thread handler that passes each message's what value to VideoOverlayLayout.updateProgress
 * as a percentage, then dispatches normally.
 */
package com.SeldeVel.ArrowScience.ads.video.controls;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final  class OverlayHandler extends Handler {
	OverlayHandler(Looper looper) {

		super(looper);
	}

	@Override
	public void dispatchMessage(Message msg) {
		VideoOverlayLayout.updateProgress(msg.what);
		super.dispatchMessage(msg);
	}

}
