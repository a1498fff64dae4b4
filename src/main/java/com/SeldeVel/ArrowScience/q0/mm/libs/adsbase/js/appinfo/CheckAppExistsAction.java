/*
 * Answers a bridge call asking whether an app with a given package name is present on the device.
 * handle checks the bridge and its Context, reads the package name from the request data, asks
 * AppLauncher.isInstalled with a fixed flag of 0, and puts the answer as 1 or 0 in a nested data
 * object of a success result. Any thrown error makes handle return null instead of a result.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.appinfo;

import android.content.Context;

import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action.BaseDataAction;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.sdk.libs.common.system.AppLauncher;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;

import org.json.JSONObject;

/**
 * 检测应用是否存在
 * 成功返回 0，数据中 1 表示存在、0 表示不存在；缺少包名返回 2，无上下文返回 3
 */
public final class CheckAppExistsAction extends BaseDataAction {

    @Override
    protected JSONObject handle(JsBridge bridge, JsExecutor executor, JSONObject data) {

        JSONObject ret = null;

        try {

            String key_a = "";

            if (bridge == null) {
                return this.buildResult(3);
            }

            Context context = bridge.getContext();
            if (context == null) {
                return this.buildResult(3);
            }

            String packageName = JsonUtils.optString(data, key_a, null);
            if (packageName == null) {
                return this.buildResult(2);
            }

            // Unlike the installed check, the flag is not read from the request; it is always 0
            // here.
            boolean exists = AppLauncher.isInstalled(context, packageName, 0);

            ret = this.buildResult(0);
            JSONObject dataJson = new JSONObject();
            // The boolean is sent as an int, so the script side sees 1 or 0 rather than true or
            // false.
            dataJson.put(key_a, exists ? 1 : 0);
            ret.put("", dataJson);

        } catch (Throwable e) {
            // Any throwable, including a JSONException from put, discards a partly built result
            // and returns null.
            ret = null;
        }

        return ret;

    }

}
