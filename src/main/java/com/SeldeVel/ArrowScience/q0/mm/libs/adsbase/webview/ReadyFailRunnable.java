/*
 * Posted when the reachability check fails; it switches the owner to its error view.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webview;

class ReadyFailRunnable implements Runnable {
    final DeferredLoadTask task;

    ReadyFailRunnable(DeferredLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.showError();
    }
}
