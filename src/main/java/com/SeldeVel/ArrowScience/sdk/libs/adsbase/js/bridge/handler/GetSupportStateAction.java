/*
 * Tells a bridge caller whether the bridge's content is scrolled to the bottom, using the status
 * from checkScrolledToBottom. A null bridge gives 3. UnSupport maps to 4 and Success to 0, with no
 * data in the result.
 */
package com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.bridge.handler;

import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action.BaseAction;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;

import org.json.JSONObject;

public final class GetSupportStateAction extends BaseAction {

    @Override
    protected JSONObject handle(JsBridge bridge, JsExecutor request) {

        JSONObject ret = null;

        try {

            if (bridge == null) {
                return this.buildResult(3);
            }

            switch (bridge.checkScrolledToBottom()) {
                case UnSupport:
                    ret = this.buildResult(4);
                    break;
                case Success:
                    ret = this.buildResult(0);
                    break;
                // Any other status is reported as 3, the same as a missing bridge.
                default:
                    ret = this.buildResult(3);
                    break;
            }

        } catch (Throwable e) {
            ret = null;
        }

        return ret;

    }

}
