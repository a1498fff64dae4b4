/*
 * Coordinates downloads. enqueue() turns a DownloadItem into a task from the subclass's createTask
 * and submits it to the executor from createTaskQueue. The executor's before and after hooks,
 * received through ThreadPoolListener, keep a map of items whose tasks are running, and enqueue()
 * consults that map to avoid submitting the same item again. isValid() checks a finished file
 * against its expected size and MD5, and evict() delegates cleanup to the file store.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download;

import android.content.Context;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.Md5;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.executor.core.AbstractExecutor;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.executor.core.ThreadPoolListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.filestore.FileStore;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.listener.DownloadCallback;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.listener.EvictListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.model.DownloadItem;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.storage.DownloadStorage;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.task.AbstractDownloadTask;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseDownloadCache
        implements DownloadCallback, ThreadPoolListener {
    protected Context context;
    protected DownloadStorage storage;
    /**
     * Keyed by DownloadItem, with the running task as the value; the concurrent map lets executor
     * threads add and remove entries while enqueue() reads it.
     */
    private Map tasks;
    private AbstractExecutor taskQueue;
    private FileStore fileStore;
    private boolean firstTask = true;

    protected BaseDownloadCache(Context context) {
        // Keeps the application context, so the cache does not hold on to a short-lived context
        // such as an Activity.
        this.context = context.getApplicationContext();
        tasks = new ConcurrentHashMap();
        // The factories run in this order during super construction, so subclass overrides cannot
        // rely on their own fields yet, and createFileStore can see storage but not taskQueue.
        storage = createStorage();
        fileStore = createFileStore();
        taskQueue = createTaskQueue();
        // Registering this cache is what makes onBeforeExecute and onAfterExecute maintain the
        // tasks map.
        taskQueue.setListener(this);
    }

    public abstract AbstractDownloadTask createTask(Context context, DownloadStorage storage, DownloadItem item, FileStore fileStore, DownloadCallback callback);

    public abstract DownloadStorage createStorage();

    @Override
    public void onAfterExecute(Runnable r, Throwable t) {
        try {
            DownloadItem item = ((AbstractDownloadTask) r).getItem();
            if (item != null) {
                tasks.remove(item);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onBeforeExecute(Thread thread, Runnable r) {
        try {
            AbstractDownloadTask task = (AbstractDownloadTask) r;
            DownloadItem item = task.getItem();
            if (item != null) {
                tasks.put(item, task);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Returns false both when the file store reports failure and when it throws.
     */
    public boolean evict(EvictListener listener) {
        boolean success = false;
        try {
            success = fileStore.evict(listener);
        } catch (Throwable e) {
        }
        return success;
    }

    /**
     * Returns true when the item's task is already recorded as running or has just been submitted,
     * and false only if creating or submitting the task throws. Passing useFileStore false gives
     * the task a null file store.
     */
    public boolean enqueue(DownloadItem item, boolean useFileStore) {
        boolean result = false;
        try {
            // Presence is decided by the map's key equality on DownloadItem.
            if (tasks.keySet().contains(item)) {
                result = true;
            } else {
                AbstractDownloadTask downloadTask;
                if (useFileStore) {
                    downloadTask = createTask(context, storage, item, fileStore, this);
                } else {
                    downloadTask = createTask(context, storage, item, null, this);
                }
                // Only the very first task this cache creates is marked; after that the flag stays
                // false for the life of the cache.
                if (firstTask) {
                    downloadTask.setFirstTask(firstTask);
                    firstTask = false;
                }
                taskQueue.execute(downloadTask);
                result = true;
            }
        } catch (Throwable e) {
        }
        return result;
    }

    public abstract FileStore createFileStore();

    public abstract AbstractExecutor createTaskQueue();

    public DownloadStorage getStorage() {
        return storage;
    }

    @Override
    public boolean isValid(DownloadItem task) {
        try {
            if (!task.getFile().exists() || !task.getFile().isFile()) {
                return false;
            } else if (task.getSize() > 0 && task.getFile().length() != task.getSize()) {
                return false;
            } else if (!StringUtils.isAnyBlank(new String[]{task.getMd5()})) {
                String md5 = Md5.getFileMd5(task.getFile());
                if (!task.getMd5().equals(md5)) {
                    return false;
                }
            }
        } catch (Throwable e) {
            return false;
        }
        return true;
    }
}
