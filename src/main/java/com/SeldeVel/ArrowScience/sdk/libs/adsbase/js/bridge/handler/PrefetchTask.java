package com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.bridge.handler;

import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.js.base.action.BridgeRequest;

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
    final BridgeRequest request;

    /**
     *
     * @param owner 外部对象
     * @param request Bridge请求对象
     */
    PrefetchTask(final PrefetchAction owner, final BridgeRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            this.request.execute();
        } catch (final Throwable th) {

        }
    }
}
