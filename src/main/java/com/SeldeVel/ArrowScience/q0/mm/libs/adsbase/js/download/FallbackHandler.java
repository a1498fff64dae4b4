/*
 * Answers any script call that has no dedicated handler with buildResult(4), ignoring the bridge,
 * executor and arguments. If building that result throws, the error is swallowed and null is
 * returned.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.download;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action.BaseDataAction;

import org.json.JSONObject;

/**
 * 功能描述:所有未注册的函数都调用此接口<br>
 * 
 * 
 */
public final class FallbackHandler extends BaseDataAction {

	/* (non-Javadoc)
	 * @see BaseDataAction#handle(JsBridge, JsExecutor, JSONObject)
	 */
	@Override
	protected JSONObject handle(JsBridge bridge,
			JsExecutor executor, JSONObject jsonArgs) {
		JSONObject jsonResponse = null;

		try {

			jsonResponse = buildResult(4);
		} catch (Throwable e) {
		}

		return jsonResponse;

	}

}
