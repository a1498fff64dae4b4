/*
 * Base Runnable that holds the DownloadItem and the first-task flag, both of which DownloadTask
 * reads in run. setFirstTask must be called before the task is submitted for the flag to take
 * effect.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.task;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.model.DownloadItem;

/**
 * A download that runs on a cache's queue. The first task a cache creates is flagged, so that it
 * can clean up after earlier runs before it starts.
 */
public abstract class AbstractDownloadTask implements Runnable {
    protected DownloadItem item;
    protected boolean firstTask;

    protected AbstractDownloadTask(DownloadItem item) {
        this.item = item;
    }

    public DownloadItem getItem() {
        return item;
    }

    public void setFirstTask(boolean firstTask) {
        this.firstTask = firstTask;
    }
}
