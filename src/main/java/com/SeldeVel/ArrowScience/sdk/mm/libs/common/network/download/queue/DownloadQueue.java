/*
 * An AbstractExecutor whose threads run at normal priority and carry the queue's name through
 * NamedThreadFactory.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.queue;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.executor.core.AbstractExecutor;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.executor.core.NamedThreadFactory;

/**
 * The pool a download cache runs its tasks on; its threads carry the queue's name.
 */
public class DownloadQueue extends AbstractExecutor {

    public DownloadQueue(String name) {
        super();
        // The base constructor builds the factory before the name is known, so it is replaced here.
        threadFactory = new NamedThreadFactory(Thread.NORM_PRIORITY, name);
        // The executor still holds the unnamed factory from createThreadFactory, so it must be
        // handed the new one, or its threads stay unnamed.
        executor.setThreadFactory(threadFactory);
    }

    @Override
    protected NamedThreadFactory createThreadFactory() {
        // Passes a null name because this runs from the base constructor, before the queue's name
        // is stored.
        return new NamedThreadFactory(Thread.NORM_PRIORITY, null);
    }
}
