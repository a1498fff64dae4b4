package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge;

import org.json.JSONObject;

/**
 * 简单 JS 响应者
 *
 */
public abstract class SimpleJsResponse extends JsResponseBase {
	@Override
	public String respond(JsBridge bridge, JsExecutor executor, String param) {
		String r;
		try {
			JSONObject response = buildResponse(bridge, executor);
			r = stringify(response);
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
	 * @return JSON
	 */
	protected abstract JSONObject buildResponse(JsBridge bridge,
			JsExecutor executor);
}
