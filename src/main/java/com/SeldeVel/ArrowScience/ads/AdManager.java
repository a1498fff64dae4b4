/*
 * A process-wide singleton that fetches online config values from the ad server on a background
 * runner. The result is handed back to the main thread through a Handler. The two static
 * notification switches always return true.
 */
package com.SeldeVel.ArrowScience.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.SeldeVel.ArrowScience.sdk.ads.onlineconfig.OnlineConfigCallBack;
import com.SeldeVel.ArrowScience.sdk.mm.libs.support.AsyncRunner;
import com.SeldeVel.ArrowScience.vendor.mm.libs.support.net.http.ApiClient;

import java.net.URLEncoder;

/**
 * The host's entry to the ad server: online config values by key, and the notification settings of
 * app downloads.
 */
public class AdManager {

	/**
	 * Created on the first getInstance call; context arguments in later calls are ignored.
	 */
	private static AdManager instance;

	private final Context context;

	/**
	 * Bound to the main looper, so the callbacks run on the main thread whichever thread the fetch
	 * used.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	private AdManager(Context context) {
		// Holds the application context, so the activity passed in first is not kept alive by the
		// singleton.
		this.context = context.getApplicationContext();
	}

	public static synchronized AdManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdManager(context);
		}
		return instance;
	}

	/**
	 * Asks the ad server for the value of key off the main thread. The callback gets the value (""
	 * when the server holds none) or, when the request fails, onGetOnlineConfigFailed; both on the
	 * main thread.
	 */
	public void asyncGetOnlineConfig(final String key, final OnlineConfigCallBack callBack) {
		AsyncRunner.post(new Runnable() {
			@Override
			public void run() {
				String value = null;
				try {
					// The key is URL-encoded as the whole query string; "a b" becomes "?a+b". Any
					// Throwable leaves value null, which leads to the failure callback.
					value = ApiClient.fetch(context, "?" + URLEncoder.encode(key, "UTF-8"));
				} catch (Throwable e) {
				}
				// A final copy, so the inner Runnable can read the result.
				final String result = value;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (result == null) {
							callBack.onGetOnlineConfigFailed(key);
						} else {
							callBack.onGetOnlineConfigSuccessful(key, result);
						}
					}
				});
			}
		});
	}

	/** Download progress is shown in the notification bar. */
	public static boolean isDownloadTipsDisplayOnNotification() {
		return true;
	}

	/** An installed app gets an "install complete" notification in place of its download's. */
	public static boolean isInstallationSuccessTipsDisplayOnNotification() {
		return true;
	}
}
