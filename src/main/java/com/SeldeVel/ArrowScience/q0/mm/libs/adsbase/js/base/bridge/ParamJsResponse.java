/*
 * Parses the param string as JSON, takes a nested object out of it and gives that to the
 * subclass's buildResponse, then turns the returned JSON into the reply string. A null param, a
 * null parse result or a missing nested object gives codeString(2). Any Throwable gives
 * codeString(3).
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge;

import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;

import org.json.JSONObject;

/**
 * 带参数的 JS 响应者
 *
 */
public abstract class ParamJsResponse extends JsResponseBase {
	@Override
	public String respond(JsBridge bridge, JsExecutor executor, String param) {
		String r;
		try {
			if (null == param)
				r = codeString(2);
			else {
				JSONObject json = JsonUtils.parseObject(param);
				if (null == json)
					r = codeString(2);
				else {
					JSONObject jsParam = JsonUtils.optJSONObject(json, "", null);
					if (null == jsParam)
						r = codeString(2);
					else {
						JSONObject response = buildResponse(bridge, executor,
								jsParam);
						// stringify turns a null response into codeString(3).
						r = stringify(response);
					}
				}
			}
		} catch (Throwable t) {
			r = codeString(3);
		}
		return r;
	}

	/**
	 * 建造响应
	 * 
	 * @param bridge
	 *            JS 桥
	 * @param executor
	 *            JS 执行者
	 * @param param
	 *            参数
	 * @return JSON
	 */
	protected abstract JSONObject buildResponse(JsBridge bridge,
			JsExecutor executor, JSONObject param);
}
