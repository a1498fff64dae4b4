/*
 * Runs cache jobs on the IntentService worker thread, one intent at a time, and picks the job by
 * the intent's action. The refresh action rebuilds the cache, the expire action expires every
 * entry, and the request action removes one CacheRecord carried in the intent. Unknown actions and
 * any thrown error are ignored.
 */
package com.SeldeVel.ArrowScience.ads;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import com.SeldeVel.ArrowScience.sdk.ads.libs.adsbase.service.cache.CacheActions;
import com.SeldeVel.ArrowScience.sdk.ads.libs.adsbase.service.cache.CacheRecord;
import com.SeldeVel.ArrowScience.sdk.ads.libs.adsbase.service.cache.RecordUpdater;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache2.CacheRefresher;

import java.io.Serializable;

public class AdTaskService extends IntentService {

	/**
	 * 构造函数
	 */
	public AdTaskService() {
		super("androidOne");
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		if (intent != null) {
			try {
				Application parentApplication = getApplication();
				if (CacheActions.getRefreshAction().equals(intent.getAction())) {
					CacheRefresher refresher = new CacheRefresher(parentApplication);
					refresher.refresh();
				} else if (CacheActions.getExpireAction().equals(intent.getAction())) {
					CacheActions.expireAll(parentApplication);
				} else if (CacheActions.getRequestAction().equals(intent.getAction())) {
					// The record comes in the extra named "android"; if it is missing or of
					// another type, nothing is removed.
					Serializable serObj = intent.getSerializableExtra("android");
					if (serObj != null && serObj instanceof CacheRecord) {
						RecordUpdater updater = new RecordUpdater(parentApplication, (CacheRecord) serObj);
						updater.removeRecord();
					}
				}
			} catch (Throwable e) {
			}
		}
	}
}
