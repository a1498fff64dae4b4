/*
 * Answers a script-bridge request for the device's charging, battery, network and app version
 * state, taking no arguments. It checks the bridge and its context, reads seven values from the
 * battery, network and version helpers, packs them into a nested JSON object, and attaches that
 * object to the result from buildResult(0). A null bridge or context gives buildResult(3) instead,
 * and any thrown error makes the method return null.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.download;

import android.content.Context;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.device.NetworkUtils;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.state.BatteryUtils;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.VersionInfo;
import com.SeldeVel.ArrowScience.ads.mm.libs.support.config.ConfigStore;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action.BaseAction;

import org.json.JSONObject;

/**
 * 功能描述:获取设备信息<br>
 * 
 *
 */
public final class DeviceInfoHandler extends BaseAction {

	/* (non-Javadoc)
	 * @see BaseAction#handle(JsBridge, JsExecutor)
	 */
	@Override
	protected JSONObject handle(JsBridge bridge,
			JsExecutor executor) {
		JSONObject jsonResponse = null;

		try {
			// 参数为空
			if (bridge == null) {
				jsonResponse = buildResult(
						3);
			} else {

				Context context = bridge.getContext();

				if (context == null) {
					jsonResponse = buildResult(
							3);
				} else {

					// Boolean checks become 1 or 0 so the script side receives numbers; for
					// example, a charging device gives 1 here.
					int batteryOn = BatteryUtils.isCharging(context) ? 1 : 0;
					String batteryStatus = BatteryUtils.getBatteryStatus(context);
					int networkType = NetworkUtils.isNetworkAvailable(context) ? 1 : 0;
					int trafficRunning = NetworkUtils.isMobileDataActive(context) ? 1 : 0;
					int wifiOpen = NetworkUtils.isWifiEnabled(context) ? 1 : 0;
					int versionC = ConfigStore.getVersionCode(context);
					int targetSdkVersionC = VersionInfo.getTargetSdkVersion(context);
					
					JSONObject devicejson = new JSONObject();

					devicejson.put("", batteryOn);
					devicejson.put("", batteryStatus);
					devicejson.put("", networkType);
					devicejson.put("", trafficRunning);
					devicejson.put("", wifiOpen);
					devicejson.put("", versionC);
					devicejson.put("", targetSdkVersionC);

					// The success result is built only after every device value has been read, so
					// a getter that throws produces a null response instead of a half-filled one.
					jsonResponse = buildResult(0);

					JsonUtils.putJSONObject(jsonResponse, "", devicejson);
				}
			}
		} catch (Throwable e) {
			jsonResponse = null;
		}
		
		return jsonResponse;
	}

}
