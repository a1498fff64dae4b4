/*
 * Process-wide fan-out of key/value pairs to registered KeyValueListeners, always delivering on
 * the main thread. JsFetchTask sends script strings through onKeyValue. addListener and
 * removeListener guard the set with the instance lock, while onKeyValue holds that lock only while
 * copying the set.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.broadcast;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.listener.KeyValueListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.tools.MainThread;

import java.util.HashSet;
import java.util.Iterator;

public class ListenerBroadcaster implements KeyValueListener {
	private static ListenerBroadcaster instance;
	/**
	 * A HashSet, so registering the same listener twice keeps one entry, and that listener is
	 * called once per broadcast.
	 */
	private HashSet listeners;

	public static ListenerBroadcaster getInstance() {
		if (instance == null) {
			instance = new ListenerBroadcaster();
		}
		return instance;
	}

	private synchronized HashSet getListeners() {
		if (this.listeners == null) {
			this.listeners = new HashSet();
		}
		return this.listeners;
	}

	public synchronized void addListener(KeyValueListener listener) {
		if (listener != null)
			try {
				HashSet listeners = getListeners();
				if (listeners != null)
					listeners.add(listener);
			} catch (Throwable ignore) {
			}
	}

	public void onKeyValue(String key, String script) {
		try {
			// a copy, so a listener added or removed meanwhile cannot break the loop
			Iterator iterator;
			synchronized (this) {
				iterator = new HashSet(getListeners()).iterator();
			}
			while (iterator.hasNext()) {
				KeyValueListener l = (KeyValueListener) iterator.next();
				// Each listener has its own catch, so one listener that throws does not stop
				// delivery to the rest.
				try {
					if (l != null)
						// deliver directly on the UI thread, otherwise post to it
						if (MainThread.isMainThread()) {
							l.onKeyValue(key, script);
						} else {
							BroadcastTask task = new BroadcastTask(this, l, key,
									script);
							// Posted deliveries run later, so they can reach a listener that was
							// removed after the snapshot was taken.
							MainThread.getInstance().post(task);
						}
				} catch (Throwable ignoreListener) {
				}
			}
		} catch (Throwable ignore) {
		}
	}

	public synchronized void removeListener(KeyValueListener listener) {
		if (listener != null)
			try {
				HashSet listeners = getListeners();
				if (listeners != null)
					listeners.remove(listener);
			} catch (Throwable ignore) {
			}
	}
}
