/*
 * Runnable that hands one key/value pair to a single listener, so a broadcast can be posted to the
 * main thread and delivered there.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.broadcast;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.listener.KeyValueListener;

class BroadcastTask implements Runnable {
	final ListenerBroadcaster broadcaster;
	final KeyValueListener listener;
	final String key;
	final String value;

	BroadcastTask(ListenerBroadcaster broadcaster, KeyValueListener listener,
			String key, String value) {
		this.broadcaster = broadcaster;
		this.listener = listener;
		this.key = key;
		this.value = value;
	}

	public void run() {
		try {
			// Listener failures are swallowed, so the posting thread never sees them.
			this.listener.onKeyValue(this.key, this.value);
		} catch (Throwable ignore) {
		}
	}
}
