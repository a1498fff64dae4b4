/*
 * Runnable that holds one progress value and passes it to the UnzipTask's listener onProgress when
 * run, so progress can be posted to the main thread.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.unzip;

class ProgressNotifier implements Runnable {
    final UnzipTask task;
    final int progress;

    ProgressNotifier(UnzipTask task, int progress) {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public void run() {
        task.listener.onProgress(progress);
    }
}
