package com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.bridge.handler;

import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.js.base.action.BridgeRequest;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.js.base.action.JsAction;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.TaskExecutor;

import org.json.JSONObject;

/**
 * 在任务线程中执行请求
 */
public final class PrefetchAction extends JsAction {

    @Override
    protected JSONObject handle(final JsBridge bridge, final BridgeRequest request) {
        JSONObject ret = null;

        try {
            if (null == bridge) {
                ret = buildResult(3);
            } else {
                TaskExecutor.getInstance().execute(new PrefetchTask(PrefetchAction.this, request));
                ret = buildResult(0);
            }
        } catch (Throwable th) {

        }

        return ret;
    }
}
