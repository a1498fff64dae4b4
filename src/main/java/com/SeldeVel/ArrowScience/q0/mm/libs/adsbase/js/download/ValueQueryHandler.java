/*
 * Looks up a value by key through the bridge for a script request and returns it in a success
 * result. A null bridge gives buildResult(3), and so does a null value from the bridge. A missing
 * key gives buildResult(2). Any thrown error leaves the response null.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.download;

import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action.BaseDataAction;

import org.json.JSONObject;

/**
 * 功能描述:获取js中的值<br>
 * 
 */
public final class ValueQueryHandler extends BaseDataAction {

	/* (non-Javadoc)
	 * @see BaseDataAction#handle(JsBridge, JsExecutor, JSONObject)
	 */
	@Override
	protected JSONObject handle(JsBridge bridge,
			JsExecutor executor, JSONObject jsonArgs) {
		JSONObject jsonResponse = null;

		try {
			// 参数为空
			if (bridge == null) {
				jsonResponse = buildResult(
						3);
			} else {

				String key = null;
				key = JsonUtils.optString(jsonArgs,
						"",
						null);
				if (key == null) {
					jsonResponse = buildResult(
							2);
				} else {
					// The default value is passed to buildUrl along with the key. When the
					// argument is absent, an empty string is sent instead of null.
					String defaultvalue = JsonUtils.optString(jsonArgs,
							"",
							"");
					String value = bridge.buildUrl(key,
							defaultvalue);
					if (value == null) {
						jsonResponse = buildResult(
								3);

					} else {
						jsonResponse = buildResult(0);
						jsonResponse.put("",
								value);

					}

				}

			}
		} catch (Throwable e) {
			jsonResponse = null;
		}
		
		return jsonResponse;
	}

}
