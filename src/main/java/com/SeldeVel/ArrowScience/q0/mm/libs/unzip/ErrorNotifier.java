/*
 * Runnable that calls the owning UnzipTask's listener onError when run, so the error can be posted
 * to the main thread.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.unzip;

class ErrorNotifier implements Runnable {
    final UnzipTask task;

    ErrorNotifier(UnzipTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.onError();
    }
}
