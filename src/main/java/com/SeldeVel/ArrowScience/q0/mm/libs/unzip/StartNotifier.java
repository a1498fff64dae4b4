/*
 * Runnable that calls the UnzipTask's listener onStart when run, so the start event can be posted
 * to the main thread.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.unzip;

class StartNotifier implements Runnable {
    final UnzipTask task;

    StartNotifier(UnzipTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.onStart();
    }
}
