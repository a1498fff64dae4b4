/*
 * Thread factory that puts every thread it makes into its own ThreadGroup, names each thread after
 * the factory plus a running count, and forces each one to be non-daemon at a fixed priority.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.executor.core;

import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    /**
     * Shared by all factories, so the fallback name reflects how many factories were built before:
     * with two earlier factories, a blank name becomes default2.
     */
    protected static AtomicInteger poolNumber = new AtomicInteger(0);
    protected AtomicInteger threadNumber = new AtomicInteger(0);
    protected ThreadGroup group;
    protected int priority;
    protected String name;

    public NamedThreadFactory(int pri, String name) {
        if (StringUtils.isAnyBlank(new String[]{name})) {
            this.name = "default" + poolNumber.get();
        } else {
        	this.name = name;
        }
        this.priority = pri;
        this.group = new ThreadGroup(this.name);
        poolNumber.getAndIncrement();
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = null;
        try {
            String name = String.format("%s-pool-thread-%d", this.name, threadNumber.incrementAndGet());
            thread = new Thread(group, r, name, 0);
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            thread.setPriority(priority);
        } catch (Exception ignored) {
        }
        // Null if creating or configuring the thread threw.
        return thread;
    }
}
