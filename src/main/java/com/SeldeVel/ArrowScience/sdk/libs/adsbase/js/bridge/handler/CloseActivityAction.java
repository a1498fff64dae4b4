package com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.bridge.handler;

import android.app.Activity;

import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action.BaseDataAction;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action.JsRequest;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action.WebRequest;

import org.json.JSONObject;

public final class CloseActivityAction extends BaseDataAction {

    @Override
    protected JSONObject handle(WebRequest webRequest, JsRequest request, JSONObject data) {

        JSONObject ret = null;

        try {

            if (webRequest == null) {
                return this.buildResult(3);
            }

            Activity activity = webRequest.getActivity();
            if (activity == null) {
                return this.buildResult(3);
            }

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
