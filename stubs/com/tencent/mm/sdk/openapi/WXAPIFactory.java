/*
 * Stand-in for the WeChat SDK (outside code), only the members the library looks up by reflection.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Makes IWXAPI handles. Instead of handing requests to the WeChat app, a handle records each one
 * it is sent in sent; the API level it reports is the version code of the installed WeChat
 * package, 0 when there is none.
 */
public class WXAPIFactory {
    public static final List<BaseReq> sent = new CopyOnWriteArrayList<BaseReq>();

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                // Records every request without running its checkArgs and always returns true; the
                // real SDK returns false when checkArgs fails.
                return sent.add(req);
            }

            @Override
            public int getWXAppSupportAPI() {
                try {
                    PackageInfo info = context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return info.versionCode;
                } catch (Exception e) {
                    return 0;
                }
            }
        };
    }
}
