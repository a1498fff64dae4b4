/*
 * ThreadPoolExecutor that reports each task's start and finish to one optional listener, with both
 * callbacks running on the worker thread that executes the task.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.executor.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MonitoredThreadPool extends ThreadPoolExecutor {

    /**
     * May be replaced by setListener at any time; null means no callbacks are made.
     */
    private ThreadPoolListener listener;

    public MonitoredThreadPool(int corePoolSize,
                               int maximumPoolSize,
                               long keepAliveTime,
                               TimeUnit unit,
                               BlockingQueue<Runnable> workQueue,
                               ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    public void setListener(ThreadPoolListener listener) {
        this.listener = listener;
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        // t is the throwable that escaped the task, or null if the task finished normally.
        super.afterExecute(r, t);
        if (listener != null) {
            listener.onAfterExecute(r, t);
        }
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        // The listener is told before the base hook runs, the reverse of afterExecute, which calls
        // the base hook first.
        if (listener != null) {
            listener.onBeforeExecute(t, r);
        }
        super.beforeExecute(t, r);
    }
}
