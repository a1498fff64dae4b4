/*
 * Reads a type and an amount from the page's parameters and passes them, with a width ratio, to
 * the bridge's zoomChanged. It turns the ResultCode into result 0 for Success, 3 for Exception and
 * 4 for anything else.
 */
package com.SeldeVel.ArrowScience.ads.bridge.handlers;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.result.ResultCode;
import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.js.base.bridge.BaseJsHandler;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;

import org.json.JSONObject;

public final class LoadAdHandler extends BaseJsHandler
{
    @Override
    protected JSONObject process(JsBridge bridge, JsExecutor method, JSONObject params)
    {
        JSONObject response = null;

        int amount = -1;
        int type = 0;

        try
        {
            // Missing values default to -999 for type and -1 for amount; if reading throws, type
            // stays 0 and amount stays -1.
            type = JsonUtils.optInt(params, "", -999);
            amount = JsonUtils.optInt(params, "", -1);
        }
        catch (Throwable th)
        {

        }

        try
        {
            float widthRatio = 1.0f;
            float heightRatio = 1.0f;

            if (widthRatio == -1.0f || heightRatio == -1.0)
            {
                if (amount == 0 || amount == -1)
                {
                    widthRatio = 1.6666666f;
                }
                else
                {
                    widthRatio = 0.8333333f;
                }
            }

            ResultCode result = bridge.zoomChanged(type, amount, widthRatio);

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

        // Null when zoomChanged or building the result threw.
        return response;
    }
}
