/*
 * Handles a bridge call by posting a PrefetchTask to the shared TaskExecutor and answering code 0
 * at once, before the task has run. Without a bridge it answers 3 and posts nothing.
 */
package com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.bridge.handler;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action.BaseAction;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.tools.TaskExecutor;

import org.json.JSONObject;

/**
 * 在任务线程中执行请求
 */
public final class PrefetchAction extends BaseAction {

    /**
     * Returns null only if a Throwable escapes, for example from post.
     */
    @Override
    protected JSONObject handle(final JsBridge bridge, final JsExecutor request) {
        JSONObject ret = null;

        try {
            if (null == bridge) {
                ret = buildResult(3);
            } else {
                TaskExecutor.getInstance().post(new PrefetchTask(this, request));
                ret = buildResult(0);
            }
        } catch (Throwable th) {

        }

        return ret;
    }
}
