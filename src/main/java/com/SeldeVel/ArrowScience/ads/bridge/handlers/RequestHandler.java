/*
 * Builds a JsCallbackItem from the page's function name, request code and page URL, and passes it
 * to BridgeApi.dispatchRequest. Success gives result 0 and Exception gives 3; any other code, or a
 * throw, leaves the response null. A function name with no page URL gives result 2 without
 * dispatching.
 */
package com.SeldeVel.ArrowScience.ads.bridge.handlers;

import com.SeldeVel.ArrowScience.ads.bridge.BridgeApi;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.result.ResultCode;
import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.js.base.bridge.BaseJsHandler;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsCallbackItem;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;

import org.json.JSONObject;

public final class RequestHandler extends BaseJsHandler
{
    @Override
    protected JSONObject process(JsBridge bridge, JsExecutor method, JSONObject params)
    {
        JSONObject response = null;

        try
        {
            String functionName = null;
            // With null params these defaults stay: request code "0" and no function name or URL,
            // and the request is still dispatched.
            String requestCode = "0";
            String pageUrl = null;

            if (params != null)
            {
                functionName = JsonUtils.optString(params, "", null);

                try
                {
                    // The code is read as a long first, so 42 becomes "42"; if that throws, the
                    // raw string value is used instead.
                    requestCode = String.valueOf(JsonUtils.optLong(params, "", 0));
                }
                catch (Exception e)
                {
                    requestCode = JsonUtils.optString(params, "", "");
                }

                pageUrl = JsonUtils.optString(params, "", null);

                // when flagged, the url arrives split by commas and is joined back
                int urlDecoded = JsonUtils.optInt(params, "", 0);
                if (urlDecoded == 1 && pageUrl != null)
                {
                    // The pieces are joined with no separator, so "ab,cd" becomes "abcd"; the
                    // commas are removed, not restored.
                    String[] urlParts = pageUrl.split(",");
                    StringBuilder urlBuilder = new StringBuilder();

                    for (int size = urlParts.length, i = 0; i < size; i++)
                    {
                        urlBuilder.append(urlParts[i]);
                    }

                    pageUrl = urlBuilder.toString();
                }
            }

            // A callback name with no page to deliver to is refused with result 2; a missing
            // function name is dispatched whether or not a URL is present.
            if (functionName != null && pageUrl == null)
            {
                response = createResult(2);
            }
            else
            {
                JsCallbackItem cbParams = new JsCallbackItem(requestCode, pageUrl, functionName);

                ResultCode result = ((BridgeApi)bridge).dispatchRequest(cbParams);

                switch (result)
                {
                    case Success:
                        response = createResult(0);
                        break;
                    case Exception:
                        response = createResult(3);
                        break;
                    // Other result codes leave the response null.
                    default:
                        break;
                }
            }
        }
        catch (Throwable e)
        {

        }

        return response;
    }
}
