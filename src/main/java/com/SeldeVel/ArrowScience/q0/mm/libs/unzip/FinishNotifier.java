/*
 * Runnable that carries the entry and failure counts of one UnzipTask run and passes them to the
 * task's listener onFinish when it runs, so the finish event can be posted to the main thread.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.unzip;

class FinishNotifier implements Runnable {
    final UnzipTask task;
    final int entryCount;
    final int failCount;

    FinishNotifier(UnzipTask task, int entryCount, int failCount) {
        this.task = task;
        this.entryCount = entryCount;
        this.failCount = failCount;
    }

    @Override
    public void run() {
        task.listener.onFinish(entryCount, failCount);
    }
}
