/*
 * Reports the device model, total and available memory, and whether the device is rooted or has a
 * debugger connected, in answer to a script request. A null bridge or context gives
 * buildResult(3). Otherwise the five values go into a nested object attached to buildResult(0).
 * Any thrown error, including one from the DeviceStatus checks, makes the method return null.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.systeminfo;

import android.content.Context;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.device.DeviceStatus;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action.BaseAction;

import org.json.JSONObject;

/**
 * 功能描述:获取系统状况<br>
 * 
 */
public final class SystemStatusHandler extends BaseAction {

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

					String model = DeviceStatus.getModel();
					long memtotal = DeviceStatus.getTotalMemory();
					long memavailable = DeviceStatus.getAvailableMemory(context);
					boolean isRoot = DeviceStatus.isRooted();
					boolean isDebugger = DeviceStatus.isDebuggerConnected(context);

					jsonResponse = buildResult(0);

					JSONObject reJson = new JSONObject();
					// The model is left out when it is null, but both memory figures and both
					// flags are always written. The flags are stored as JSON booleans, not the 1
					// or 0 numbers the device-info handler uses.
					if(model != null){
						reJson.put("", model);
					}
					reJson.put("", memtotal);
					reJson.put("", memavailable);
					reJson.put("", isRoot);
					reJson.put("", isDebugger);

					jsonResponse.put("", reJson);

				}
			}
		} catch (Throwable e) {
			// An error from any status check discards the partly filled result, so no partial data
			// reaches the script.
			jsonResponse = null;
		}

		return jsonResponse;
	}

}
