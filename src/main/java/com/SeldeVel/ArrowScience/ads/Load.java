/*
 * Shows the CCPLAY_SDK screen only when the online config key "isshow01" comes back as "yes".
 */
package com.SeldeVel.ArrowScience.ads;

import android.content.Context;

import com.SeldeVel.ArrowScience.sdk.CCPLAY_SDK;
import com.SeldeVel.ArrowScience.sdk.ads.onlineconfig.OnlineConfigCallBack;

public class Load {

	public static void show(Context paramContext) {
		AdManager
		.getInstance(paramContext)
		.asyncGetOnlineConfig(
				"isshow01",
				new OnlineConfigCallBack() {
					@Override
					public void onGetOnlineConfigSuccessful(
							String key, String value) {
						// Any other value, or a failed fetch, leaves the screen hidden.
						if (value.equals("yes")) {
							CCPLAY_SDK.show(paramContext);
						}
					}

					@Override
					public void onGetOnlineConfigFailed(String key) {

					}
				});
	}

}
