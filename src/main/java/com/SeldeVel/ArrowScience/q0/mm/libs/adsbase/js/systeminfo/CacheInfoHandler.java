/*
 * Reports the app's cache directory path, together with the available and total sizes from
 * StorageStats, to a script request. A null bridge or context gives buildResult(3). On success the
 * three values go into a nested object attached to buildResult(0). Any thrown error makes the
 * method return null.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.systeminfo;

import android.content.Context;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.device.StorageStats;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action.BaseAction;

import org.json.JSONObject;

/**
 * 功能描述:获取Cache目录剩余空间<br>
 * 
 */
public final class CacheInfoHandler extends BaseAction {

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
					String cachepath = context.getCacheDir().getAbsolutePath();
					long memavailable = StorageStats.getAvailableSize();
					long memtotal = StorageStats.getTotalSize();

					jsonResponse = buildResult(0);
					JSONObject reJson = new JSONObject();
					// The path is left out of the nested object when it is null, while both sizes
					// are always added.
					if(cachepath != null){
						reJson.put("", cachepath);
					}
					reJson.put("", memavailable);

					reJson.put("", memtotal);
					jsonResponse.put("", reJson);
				}
			}
		} catch (Throwable e) {
			jsonResponse = null;
		}
		
		return jsonResponse;
	}

}
