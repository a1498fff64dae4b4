/*
 * Keeps only the last activity that was registered, and holds it weakly.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.common.data;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Shared holder of the activity that registered last.
 */
public class SharedData {

	/**
	 * Weak, so a finished activity can still be garbage collected; each register replaces the
	 * earlier one.
	 */
	private WeakReference<Activity> activity;

	public void register(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
}
