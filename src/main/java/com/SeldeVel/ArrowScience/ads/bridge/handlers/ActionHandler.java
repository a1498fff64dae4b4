/*
 * Reads an action type and a JSON payload from the page's parameters, forwards them to
 * BridgeApi.dispatchAction, and maps the ResultCode to a result object: 0 for Success, 3 for
 * Exception and 4 for anything else.
 */
package com.SeldeVel.ArrowScience.ads.bridge.handlers;

import com.SeldeVel.ArrowScience.ads.bridge.BridgeApi;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.result.ResultCode;
import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.js.base.bridge.BaseJsHandler;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;

import org.json.JSONObject;

public final class ActionHandler extends BaseJsHandler
{
    @Override
    protected JSONObject process(JsBridge bridge, JsExecutor method, JSONObject params)
    {
        JSONObject response = null;
        int type = 0;
        JSONObject action = null;

        try
        {
            // A missing type defaults to -999 and a missing payload to null; if reading throws,
            // type stays 0 and action stays null, and the action is still dispatched.
            type = JsonUtils.optInt(params, "", -999);
            action = JsonUtils.optJSONObject(params, "", null);
        }
        catch (Throwable th)
        {

        }

        try
        {
            // The cast requires the bridge to implement BridgeApi; otherwise the
            // ClassCastException is swallowed and null is returned.
            ResultCode result = ((BridgeApi)bridge).dispatchAction(type, action);

            switch (result)
            {
                case Success:
                    response = createResult(0);
                    break;
                case Exception:
                    response = createResult(3);
                    break;
                default:
                    response = createResult(4);
                    break;
            }
        }
        catch (Throwable th)
        {

        }

        return response;
    }
}
