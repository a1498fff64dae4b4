/*
 * Background thread that pulls frames from the host's decoder, stores each as the host's current
 * frame and requests a redraw, sleeping for each frame's delay. When the decoder reports status 1
 * it takes one last result, releases the decoder and stops. While paused or with no frame ready,
 * it polls every 50 ms.
 */
package com.SeldeVel.ArrowScience.ads.effect;

import android.graphics.BitmapFactory;
import android.os.SystemClock;

class BitmapLoadThread extends Thread {
	final GifImageView host;

	BitmapLoadThread(GifImageView host) {
		super();
		this.host = host;
	}

	@Override
	public void run() {
		if (host.decoder == null) {
			return;
		}
		
		while (host.running) {
			if (host.decoder.getStatus() == 1) {
				DecodeResult result = host.decoder.nextResult();
				host.currentFrame = result.bitmap;
				host.decoder.release();
				host.invalidateView();
				return;
			}
			
			if (host.paused) {
				SystemClock.sleep(50);
				continue;
			}
			
			DecodeResult result = host.decoder.nextResult();
			if (result == null) {
				SystemClock.sleep(50);
				continue;
			}
			
			if (result.bitmap != null) {
				host.currentFrame = result.bitmap;
			} else if (result.path != null){
				// A result may carry a file path instead of a bitmap; that file is decoded on this
				// thread.
				host.currentFrame = BitmapFactory.decodeFile(result.path);
			}
			
			long ms = result.delayMs;
			// Without a main-thread handler the loop stops after the first frame.
			if (host.mainHandler != null) {
				host.invalidateView();
				SystemClock.sleep(ms);
			} else {
				return;
			}
		}
	
	}
}
