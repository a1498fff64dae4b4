package com.SeldeVel.ArrowScience.ads.bridge;

import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.js.ResultCode;
import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.js.model.JsCallbackItem;

import org.json.JSONObject;

public interface BridgeApi extends JsBridge
{
    public ResultCode dispatchRequest(JsCallbackItem params);

    public ResultCode dispatchAction(int action, JSONObject params);
    
}
