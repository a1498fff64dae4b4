/*
 * Callback pair that BridgeImpl forwards page requests and numbered actions to, with one method
 * for each dispatch path.
 */
package com.SeldeVel.ArrowScience.ads.bridge;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsCallbackItem;

import org.json.JSONObject;

public interface BridgeListener
{
    public void notifyRequest(JsCallbackItem params);

    public void notifyAction(int action, JSONObject params);
}
