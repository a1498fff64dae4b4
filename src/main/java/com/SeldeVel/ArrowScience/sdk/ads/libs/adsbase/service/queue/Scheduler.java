/*
 * Process-wide singleton that starts and stops AdTaskService with the refresh action. Only the
 * application context is kept, so the singleton holds no activity, and later getInstance calls
 * ignore their context. start and stop build equal intents, so stop targets the same service that
 * start launched.
 */
package com.SeldeVel.ArrowScience.sdk.ads.libs.adsbase.service.queue;

import android.content.Context;
import android.content.Intent;

import com.SeldeVel.ArrowScience.ads.AdTaskService;
import com.SeldeVel.ArrowScience.sdk.ads.libs.adsbase.service.cache.CacheActions;

/**
 * Runs the cache service's refresh of queued events while an ad page is shown, and stops it
 * when the page is left.
 */
public class Scheduler {

	private static Scheduler instance;

	private final Context context;

	private Scheduler(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized Scheduler getInstance(Context context) {
		if (instance == null) {
			instance = new Scheduler(context);
		}
		return instance;
	}

	private Intent refreshIntent() {
		return new Intent(context, AdTaskService.class).setAction(CacheActions.getRefreshAction());
	}

	public void start() {
		context.startService(refreshIntent());
	}

	public void stop() {
		context.stopService(refreshIntent());
	}
}
