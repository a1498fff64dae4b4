/*
 * Runs on the main thread after caching. With no cached response, it reports failure 5 and sends
 * message 0. Otherwise it parses the response into the ad info and starts playback, hiding the
 * activity if either step throws.
 */
package com.SeldeVel.ArrowScience.video;

import com.SeldeVel.ArrowScience.ads.mm.libs.support.log.Logger;

class PlayVideoRunnable implements Runnable {
	final CacheVideoRunnable parent;
	
	PlayVideoRunnable(CacheVideoRunnable runnable) {
		parent = runnable;
	}

	@Override
	public void run() {
		try {
			if (parent.activity.response == null) {
				parent.activity.reportFailure(5);
				if (parent.activity.handler != null) {
					parent.activity.handler.sendEmptyMessage(0);
				}
				return;
			}

			Logger.debug("begin to play video");
			parent.activity.adInfo.parse(parent.activity.response);
			parent.activity.play();
		} catch (Exception localException) {
			parent.activity.hide();
		}
	}
}
