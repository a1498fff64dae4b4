/*
 * Adapter for bridge actions that take no parameters. SimpleJsResponse's buildResponse hook is
 * routed to handle, and the JSONObject that handle returns becomes the response.
 */
package com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.SimpleJsResponse;

import org.json.JSONObject;

/**
 * 无参数的动作
 */
public abstract class BaseAction extends SimpleJsResponse {

    @Override
    protected JSONObject buildResponse(JsBridge bridge, JsExecutor executor) {
        return handle(bridge, executor);
    }

    protected abstract JSONObject handle(JsBridge bridge, JsExecutor executor);

    /**
     * Shorthand for a result that holds only a status code, built by the inherited codeJson.
     */
    protected JSONObject buildResult(int code) {
        return codeJson(code);
    }
}
