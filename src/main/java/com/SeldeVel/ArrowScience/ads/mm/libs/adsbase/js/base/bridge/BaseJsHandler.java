/*
 * Adapts ParamJsResponse to calls from the page. handle forwards to the inherited respond, and the
 * buildResponse override passes the parsed params on to process. Each subclass implements process
 * to build its JSON answer. createResult gives subclasses an answer that holds only a code, built
 * through codeJson.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.js.base.bridge;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.ParamJsResponse;

import org.json.JSONObject;

/**
 * Handler of a page call with arguments; process builds the answer.
 */
public abstract class BaseJsHandler extends ParamJsResponse
{
    public String handle(JsBridge bridge, JsExecutor method, String innerData)
    {
        return respond(bridge, method, innerData);
    }

    @Override
    protected JSONObject buildResponse(JsBridge bridge, JsExecutor executor, JSONObject param)
    {
        return process(bridge, executor, param);
    }

    protected abstract JSONObject process(JsBridge bridge, JsExecutor method, JSONObject params);

    protected JSONObject createResult(int code)
    {
        return codeJson(code);
    }
}
