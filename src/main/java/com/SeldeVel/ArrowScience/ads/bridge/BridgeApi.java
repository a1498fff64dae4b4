/*
 * Gives the JavaScript bridge two extra entry points that forward a page's callback request, or a
 * numbered action with its JSON payload, and report the outcome as a ResultCode.
 */
package com.SeldeVel.ArrowScience.ads.bridge;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.result.ResultCode;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsCallbackItem;

import org.json.JSONObject;

public interface BridgeApi extends JsBridge
{
    public ResultCode dispatchRequest(JsCallbackItem params);

    public ResultCode dispatchAction(int action, JSONObject params);
    
}
