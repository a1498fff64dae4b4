/*
 * Posted before the reachability check, so the loading view is up while DeferredLoadTask waits for
 * the check.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webview;

class ShowLoadingRunnable implements Runnable {
    final DeferredLoadTask task;

    ShowLoadingRunnable(DeferredLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.showLoading();
    }
}
