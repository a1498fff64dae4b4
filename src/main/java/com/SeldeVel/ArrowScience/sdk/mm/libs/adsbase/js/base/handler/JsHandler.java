package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.js.base.handler;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.SimpleJsResponse;

import org.json.JSONObject;

/**
 * 无参数的 JS 处理者
 *
 */
public abstract class JsHandler extends SimpleJsResponse {

	@Override
	protected JSONObject buildResponse(JsBridge bridge, JsExecutor executor) {
		return handle(bridge, executor);
	}

	protected abstract JSONObject handle(JsBridge diBg, JsExecutor dcBg);

	protected JSONObject createResponse(int code) {
		return codeJson(code);
	}
}
