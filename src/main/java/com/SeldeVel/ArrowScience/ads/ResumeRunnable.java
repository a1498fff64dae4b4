/*
 * Restarts the shared Scheduler when AdBrowserActivity resumes; the activity is passed only as the
 * Scheduler's context.
 */
package com.SeldeVel.ArrowScience.ads;

import com.SeldeVel.ArrowScience.sdk.ads.libs.adsbase.service.queue.Scheduler;

class ResumeRunnable implements Runnable {

	final AdBrowserActivity activity;

	ResumeRunnable(AdBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Scheduler.getInstance(activity).start();
		} catch (Throwable ex) {
		}
	}

}
