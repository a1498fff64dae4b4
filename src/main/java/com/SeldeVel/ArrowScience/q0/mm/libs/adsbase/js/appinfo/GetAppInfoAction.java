/*
 * Gathers facts about the host app for a bridge caller and takes no request data. After checking
 * the bridge and Context, handle returns success carrying a data object with two nested objects.
 * The first holds the package name, version name and code from ConfigStore, plus the install time
 * when InstalledChecker finds the package. The second holds the device id and channel from
 * ConfigStore. A failure anywhere outside the install-time lookup returns null.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.appinfo;

import android.content.Context;

import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action.BaseAction;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.sdk.libs.common.system.AppPackageInfo;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.tools.InstalledChecker;
import com.SeldeVel.ArrowScience.ads.mm.libs.support.config.ConfigStore;

import org.json.JSONObject;

/**
 * 获取当前应用及配置信息
 */
public class GetAppInfoAction extends BaseAction {

    @Override
    protected JSONObject handle(JsBridge bridge, JsExecutor executor) {
        JSONObject ret = null;

        try {

            if (bridge == null) {
                return this.buildResult(3);
            }

            Context context = bridge.getContext();
            if (context == null) {
                return this.buildResult(3);
            }

            ret = this.buildResult(0);

            JSONObject dataJson = new JSONObject();

            JSONObject info = new JSONObject();
            info.put("", context.getPackageName());
            info.put("", ConfigStore.getVersionName(context));
            info.put("", ConfigStore.getVersionCode(context));
            // The install-time lookup has its own try, so an exception or a null AppPackageInfo
            // only drops that one field while the rest of the result is still returned.
            try {
                AppPackageInfo app = InstalledChecker.getInfo(context, context.getPackageName());
                if (app != null) {
                    info.put("", app.getInstallTime());
                }
            } catch (Throwable e) {
                // 读取安装信息失败时忽略
            }
            dataJson.put("", info);

            // info now points to a new object; the first one is already stored in dataJson, so
            // reassigning the variable does not change it.
            info = new JSONObject();
            info.put("".trim() + "", ConfigStore.getDeviceId(context));
            info.put("", ConfigStore.getChannel(context));
            dataJson.put("", info);

            ret.put("", dataJson);

        } catch (Throwable e) {
            ret = null;
        }

        return ret;
    }

}
