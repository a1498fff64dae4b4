/*
 * Runs when the loader reports the page cached and loads by task.loadType without showing any
 * loading view. Type 1 calls reloadWebView instead of replaying. Any other type does nothing.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webview;

class ImmediateLoadRunnable implements Runnable {
    final DeferredLoadTask task;

    ImmediateLoadRunnable(DeferredLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        switch (task.loadType) {
            case 1:
                task.owner.reloadWebView();
                break;
            case 2:
                task.owner.loadUrlInternal(task.url);
                break;
            case 3:
                task.owner.postUrlInternal(task.url, task.data);
                break;
        }
    }
};
