/*
 * Base executor that builds its thread pool from a subclass-supplied factory. The pool has no core
 * threads and no queueing: a task gets a new thread whenever none is idle, and idle threads end
 * after 60 seconds.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.executor.core;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

public abstract class AbstractExecutor {

    protected NamedThreadFactory threadFactory;
    protected MonitoredThreadPool executor;

    public AbstractExecutor() {
        // Runs during construction, before any subclass field initializers, so createThreadFactory
        // must not rely on subclass state.
        threadFactory = createThreadFactory();
        executor = new MonitoredThreadPool(
                0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), threadFactory);
    }

    protected abstract NamedThreadFactory createThreadFactory();

    public void setListener(ThreadPoolListener listener) {
        executor.setListener(listener);
    }

    public void execute(Runnable runnable) {
        try {
            // A task the pool rejects is dropped without any notice to the caller.
            executor.execute(runnable);
        } catch (Exception e) {
            //never throw!!
        }
    }
}
