package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webview;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.tools.MainThread;

/**
 * Posts each view change through MainThread. A cached page loads at once with no loading view.
 * Otherwise loading is shown before the reachability check, followed by content or an error. Any
 * exception ends the task silently.
 */
class DeferredLoadTask implements Runnable {
    final DeferredWebView owner;
    final String url;
    final int loadType;
    final byte[] data;

    DeferredLoadTask(DeferredWebView owner, String url, int loadType, byte[] data) {
        this.owner = owner;
        this.url = url;
        this.loadType = loadType;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            if (owner.webConfig.getLoader().isCached(owner.context)) {
                MainThread.getInstance().post(new ImmediateLoadRunnable(this));
                return;
            }

            MainThread.getInstance().post(new ShowLoadingRunnable(this));

            if (owner.webConfig.getLoader().isReachable(owner.context)) {
                MainThread.getInstance().post(new ReadyLoadRunnable(this));
            } else {
                MainThread.getInstance().post(new ReadyFailRunnable(this));
            }
        } catch (Throwable t1) {
        }
    }
}
