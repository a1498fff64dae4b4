/*
 * Callbacks invoked on the worker thread around each task of MonitoredThreadPool.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.executor.core;

public interface ThreadPoolListener {
    void onAfterExecute(Runnable r, Throwable t);
    void onBeforeExecute(Thread t, Runnable r);
}
