/*
 * Subclasses implement only handle. buildResponse forwards the bridge, the executor and the
 * parameter object to it unchanged, and buildResult wraps a bare status code through the inherited
 * codeJson.
 */
package com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.ParamJsResponse;

import org.json.JSONObject;

/**
 * 带参数的动作: 参数JSON交给handle
 */
public abstract class BaseDataAction extends ParamJsResponse {

    @Override
    protected JSONObject buildResponse(JsBridge bridge, JsExecutor executor, JSONObject param) {
        return handle(bridge, executor, param);
    }

    protected abstract JSONObject handle(JsBridge bridge, JsExecutor executor, JSONObject data);

    protected JSONObject buildResult(int code) {
        return codeJson(code);
    }
}
