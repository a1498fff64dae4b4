/*
 * On each broadcast it asks the VolumeToggleView whether the stream is muted, loads the matching
 * bitmap and then shows it. Any Throwable is caught and dropped, so a failure while loading an
 * icon ends inside onReceive.
 */
package com.SeldeVel.ArrowScience.ads.effect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by VolumeToggleView for volume changes; keeps its icon on the current state of the
 * music stream.
 */
class VolumeReceiver extends BroadcastReceiver {
	final VolumeToggleView view;

	VolumeReceiver(VolumeToggleView view) {
		this.view= view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if (view.isMuted()) {
				view.loadMuteBitmap();
				view.setImageBitmap(view.muteBitmap);
			} else {
				view.loadUnmuteBitmap();
				view.setImageBitmap(view.unmuteBitmap);
			}
		} catch (Throwable e) {
		}
	}
}
