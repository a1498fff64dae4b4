package com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.bridge.handler;

import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action.BaseAction;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action.JsRequest;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action.WebRequest;

import org.json.JSONObject;

public final class GetStateAction extends BaseAction {

    @Override
    protected JSONObject handle(WebRequest webRequest, JsRequest request) {

        JSONObject ret = null;

        try {

            if (webRequest == null) {
                return this.buildResult(3);
            }

            switch (webRequest.getState()) {
                case UnSupport:
                    ret = this.buildResult(4);
                    break;
                case Success:
                    ret = this.buildResult(0);
                    break;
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
