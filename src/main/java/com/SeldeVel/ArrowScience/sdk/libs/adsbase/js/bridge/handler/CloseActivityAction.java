/*
 * Lets a bridge caller close the Activity that hosts the bridge. It returns 3 when either the
 * bridge or its Activity is null; otherwise it calls finish and returns success with a nested data
 * value of 1.
 */
package com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.bridge.handler;

import android.app.Activity;

import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action.BaseDataAction;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;

import org.json.JSONObject;

public final class CloseActivityAction extends BaseDataAction {

    @Override
    protected JSONObject handle(JsBridge bridge, JsExecutor request, JSONObject data) {

        JSONObject ret = null;

        try {

            if (bridge == null) {
                return this.buildResult(3);
            }

            Activity activity = bridge.getActivity();
            if (activity == null) {
                return this.buildResult(3);
            }

            // finish runs before the result is built, so if building the result then throws, the
            // Activity is still closing even though handle returns null.
            activity.finish();

            ret = this.buildResult(0);
            JSONObject dataJson = new JSONObject();
            dataJson.put("", 1);
            ret.put("", dataJson);

        } catch (Throwable e) {
            ret = null;
        }

        return ret;

    }

}
