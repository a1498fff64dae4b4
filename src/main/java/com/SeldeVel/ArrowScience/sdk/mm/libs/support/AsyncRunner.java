/*
 * Queues tasks on one DefaultThreadPool, created on first use and then kept for the process.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.support;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.executor.DefaultThreadPool;

/**
 * Runs tasks off the caller's thread, on the shared DefaultThreadPool.
 */
public class AsyncRunner {

    private static DefaultThreadPool pool;

    public static void post(Runnable task) {
        getPool().execute(task);
    }

    /**
     * Synchronized so that concurrent first calls cannot create two pools.
     */
    private static synchronized DefaultThreadPool getPool() {
        if (pool == null) {
            pool = new DefaultThreadPool();
        }
        return pool;
    }
}
