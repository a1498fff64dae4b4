/*
 * Picks the ExtraPayload out of the intent and runs its deliver on this service's worker thread.
 */
package com.SeldeVel.ArrowScience.ads;

import android.app.IntentService;
import android.content.Intent;

import com.SeldeVel.ArrowScience.sdk.ads.libs.adsbase.service.task.intent.ExtraPayload;

import java.io.Serializable;

public class PackageTaskService extends IntentService {

	public PackageTaskService() {
		super("Android");
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		try {
			if (intent != null) {
				Serializable obj = intent.getSerializableExtra(ExtraPayload.EXTRA_KEY);
				// instanceof is false for null, so a missing extra is skipped as well.
				if (obj instanceof ExtraPayload) {
					ExtraPayload payload = (ExtraPayload) obj;
					payload.deliver(this);
				}
			}
		} catch (Throwable e) {
		}
	}
}
