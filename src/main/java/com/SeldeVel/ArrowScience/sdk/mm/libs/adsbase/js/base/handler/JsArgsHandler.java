package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.js.base.handler;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.ParamJsResponse;

import org.json.JSONObject;

/**
 * 带参数的 JS 处理者
 *
 */
public abstract class JsArgsHandler extends ParamJsResponse {

	@Override
	protected JSONObject buildResponse(JsBridge bridge, JsExecutor executor, JSONObject param) {
		return handle(bridge, executor, param);
	}

	protected abstract JSONObject handle(JsBridge diBg, JsExecutor dcBg, JSONObject jsonArgs);

	protected JSONObject createResponse(int code) {
		return codeJson(code);
	}
}
