/*
 * Supplies the concrete download task, file store and task queue for APK downloads on top of
 * BaseDownloadCache; storage creation stays abstract for subclasses. All three factory methods are
 * invoked from the BaseDownloadCache constructor, before any subclass field is set.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download;

import android.content.Context;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.executor.core.AbstractExecutor;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.filestore.DefaultFileStore;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.filestore.FileStore;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.listener.DownloadCallback;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.listener.DownloadEventListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.model.DownloadItem;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.queue.DownloadQueue;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.storage.DownloadStorage;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.task.AbstractDownloadTask;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.task.DownloadTask;

public abstract class ApkDownloadCache extends BaseDownloadCache implements
        DownloadEventListener {
    protected ApkDownloadCache(Context context) {
        super(context);
    }

    @Override
    public AbstractDownloadTask createTask(Context context, DownloadStorage storage,
                               DownloadItem task, FileStore fileStore,
                               DownloadCallback eventListener) {
        // Each submitted item gets its own DownloadTask; fileStore is null when the caller
        // enqueued without the file store.
        return new DownloadTask(context, storage, task,
                fileStore, eventListener);
    }

    @Override
    public FileStore createFileStore() {
        // Runs during super construction, so DefaultFileStore receives this cache before subclass
        // constructors have finished.
        return new DefaultFileStore(this);
    }

    @Override
    public AbstractExecutor createTaskQueue() {
        // The name passed here tells this queue apart from the image cache's queue.
        return new DownloadQueue("ApkDownload-Cache");
    }
}
