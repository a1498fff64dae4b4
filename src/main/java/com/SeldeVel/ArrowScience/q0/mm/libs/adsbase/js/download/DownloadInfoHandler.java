/*
 * Turns a script request that describes a downloadable item into a JsConfig, hands it to the
 * bridge, and returns the string the bridge gives back. The URL is required; the title, logo,
 * description and JSON content string are optional. A missing URL or an incomplete config gives
 * buildResult(2). A null bridge, or a null return from adUrl, gives buildResult(3). Any thrown
 * error yields null.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.download;

import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsConfig;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action.BaseDataAction;

import org.json.JSONObject;

/**
 * 功能描述:获取下载信息<br>
 * 
 * 
 */
public final class DownloadInfoHandler extends BaseDataAction {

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

				String url = JsonUtils.optString(jsonArgs,
						"",
						null);
				if (url == null) {
					jsonResponse = buildResult(
							2);
				} else {

					String title = JsonUtils.optString(jsonArgs,
							"",
							"");

					String logo = JsonUtils.optString(jsonArgs,
							"",
							null);

					String description = JsonUtils.optString(jsonArgs,
							"",
							null);

					String content = JsonUtils.optString(jsonArgs,
							"",
							null);

					// When parsing the content yields null, the extras are left unset instead of
					// being set to null.
					JSONObject contentJson = JsonUtils.parseObject(content);
					JsConfig conf = new JsConfig();
					conf.setUrl(url);
					conf.setTitle(title);
					conf.setIcon(logo);
					conf.setSubtitle(description);
					if (contentJson != null) {
						conf.setExtras(contentJson);

					}
					// isComplete decides whether the request is valid, so a present URL alone does
					// not guarantee success.
					if(!conf.isComplete()){
						jsonResponse = buildResult(
								2);
					}else{
						
						String ipath = bridge.adUrl(conf);
						
						if (ipath == null) {
							jsonResponse = buildResult(
									3);

						} else {
							// The string returned by the bridge is added to the success response
							// under its key.
							jsonResponse = buildResult(0);
							jsonResponse.put("",
									ipath);

						}
					}

					
				}

			}
		} catch (Throwable e) {
			jsonResponse = null;
		}
		
		return jsonResponse;
	}

}
