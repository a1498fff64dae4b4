/*
 * Two outcomes for each requested key: the value when the lookup succeeds, or only the key when it
 * fails.
 */
package com.SeldeVel.ArrowScience.sdk.ads.onlineconfig;

/**
 * Answer of AdManager.asyncGetOnlineConfig, given on the main thread.
 */
public interface OnlineConfigCallBack {

	void onGetOnlineConfigSuccessful(String key, String value);

	void onGetOnlineConfigFailed(String key);
}
