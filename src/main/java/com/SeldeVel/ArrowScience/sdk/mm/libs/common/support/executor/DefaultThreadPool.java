/*
 * Concrete executor whose threads get normal priority and names built from the fixed factory name,
 * so the first thread is DefalutThreadFactory-pool-thread-1.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.executor;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.executor.core.AbstractExecutor;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.executor.core.NamedThreadFactory;

public class DefaultThreadPool extends AbstractExecutor {

    @Override
    public NamedThreadFactory createThreadFactory() {
        return new NamedThreadFactory(Thread.NORM_PRIORITY, "DefalutThreadFactory");
    }
}
