/*
 * Runnable posted by PrefetchAction. On the executor's thread it clears the page history of the
 * JsExecutor captured when the task was created, and swallows any Throwable so nothing propagates
 * out of run.
 */
package com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.bridge.handler;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;

/**
 * PrefetchTask::Runnable实现类
 */
class PrefetchTask implements Runnable {

    /**
     * 外部对象引用
     */
    final PrefetchAction owner;

    /**
     * Bridge请求对象
     */
    final JsExecutor request;

    /**
     *
     * @param owner 外部对象
     * @param request Bridge请求对象
     */
    PrefetchTask(final PrefetchAction owner, final JsExecutor request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            this.request.clearPageHistory();
        } catch (final Throwable th) {

        }
    }
}
