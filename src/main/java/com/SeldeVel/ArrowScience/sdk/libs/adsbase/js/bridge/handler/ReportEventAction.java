/*
 * Forwards an event reported from script to the hosting WebViewPanel. handle needs host to be a
 * WebViewPanel and returns 4 otherwise. It reads four optional strings from the request data,
 * passes them to reportEvent and returns 0. The bridge argument is not used.
 */
package com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.bridge.handler;

import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action.BaseDataAction;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webview.WebViewPanel;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;

import org.json.JSONObject;

public class ReportEventAction extends BaseDataAction {

    @Override
    protected JSONObject handle(JsBridge bridge, JsExecutor request, JSONObject data) {

        JSONObject ret = null;

        try {

            // 宿主不是 WebViewPanel 时不支持此接口
            if (host == null) {
                return this.buildResult(4);
            }

            // instanceof is also false for null, so both checks give the same code 4.
            if (!(host instanceof WebViewPanel)) {
                return this.buildResult(4);
            }

            // Each of the four values is null when absent; they are passed on as they are, and
            // nothing here requires any of them.
            String category = JsonUtils.optString(data, "", null);
            String controlId = JsonUtils.optString(data, "", null);
            String itemId = JsonUtils.optString(data, "", null);
            String eventName = JsonUtils.optString(data, "", null);

            ((WebViewPanel) host).reportEvent(category, controlId, itemId, eventName);

            ret = this.buildResult(0);

        } catch (Throwable e) {
            ret = null;
        }

        return ret;
    }

}
