/*
 * Sits between the ApkDownloadCache engine and two audiences: the owner, through the
 * DownloadFilter methods it implements, and the DownloadEventListeners added with
 * registerTaskListener. Every engine hook casts its DownloadItem to DownloadTask, so only
 * DownloadTasks can be queued. For each download the order is onTaskAdded then onPrepare at
 * enqueue, and onStart, onStartFile then onBegin when it begins. Progress follows, with onPause
 * before each retry. It ends with onError; or with onCompleteFile, onComplete and onFinish; or,
 * for a file already cached, with onStop and onFinish.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.download.cache;

import android.content.Context;

import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.error.DownloadError;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.listener.DownloadEventListener;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.task.DownloadTask;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.listener.DownloadFilter;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.ApkDownloadCache;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.model.DownloadItem;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.status.FailReason;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.storage.DownloadStorage;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The APK cache of an owner that takes DownloadTasks: it keeps the files in the app's files
 * folder, turns the engine's events into the owner's DownloadFilter calls and the stages of its
 * registered DownloadEventListeners. A listener that throws does not stop the others.
 */
public abstract class BaseFileCache extends ApkDownloadCache implements DownloadFilter {
    /**
     * Copy-on-write lets listeners be added while an engine thread iterates, and each loop works
     * on a fixed snapshot.
     */
    private CopyOnWriteArrayList<DownloadEventListener> listeners = new CopyOnWriteArrayList<DownloadEventListener>();

    protected BaseFileCache(Context context) {
        super(context);
    }

    public void registerTaskListener(DownloadEventListener listener) {
        if (listener != null) {
            // addIfAbsent keeps one registration per listener object.
            listeners.addIfAbsent(listener);
        }
    }

    @Override
    public DownloadStorage createStorage() {
        // APKs are kept under "apk" in the app's private files directory, which the system does
        // not clear the way it can clear the cache directory.
        return new DownloadStorage(new File(context.getFilesDir(), "apk"));
    }

    @Override
    public boolean enqueue(DownloadItem item, boolean useFileStore) {
        DownloadTask task = (DownloadTask) item;
        // The owner can refuse the task before listeners hear of it and before the engine queues
        // it.
        if (!onTaskAdded(task)) {
            return false;
        }
        for (DownloadEventListener listener : listeners) {
            try {
                listener.onPrepare(task);
            } catch (Throwable e) {
            }
        }
        return super.enqueue(item, useFileStore);
    }

    @Override
    public boolean onStart(DownloadItem item) {
        DownloadTask task = (DownloadTask) item;
        // Overload resolution picks DownloadFilter.onStart(DownloadTask) here rather than this
        // method, because the argument's static type is DownloadTask.
        if (!onStart(task)) {
            return false;
        }
        // onStartFile's result is ignored; only onStart can stop the download.
        onStartFile(task.getFile().getPath(), task);
        for (DownloadEventListener listener : listeners) {
            try {
                listener.onBegin(task);
            } catch (Throwable e) {
            }
        }
        return true;
    }

    @Override
    public boolean onProgress(DownloadItem item, long position, long deltaPosition, int percentComplete) {
        // deltaPosition is dropped, and the owner gets the task's total size in its place.
        return onProgress((DownloadTask) item, position, item.getSize(), percentComplete);
    }

    /**
     * Listeners get the speed as bytes per 1000 ms.
     */
    @Override
    public boolean onProgressDetail(DownloadItem item, long position, long deltaPosition, int percentComplete,
                                    long remainingSeconds, long downloadSpeed) {
        DownloadTask task = (DownloadTask) item;
        for (DownloadEventListener listener : listeners) {
            try {
                // The engine's speed is passed as the byte count over a fixed 1000 ms window, so a
                // speed of 512000 arrives as 512000 bytes per 1000 ms. remainingSeconds is not
                // passed on.
                listener.onProgress(task, position, item.getSize(), percentComplete, downloadSpeed, 1000L);
            } catch (Throwable e) {
            }
        }
        // Listeners hear about progress first. The owner's onProgressDetail result is what goes
        // back to the engine.
        return onProgressDetail(task, position, item.getSize(), percentComplete, downloadSpeed, 1000L);
    }

    /**
     * Before each new attempt the listeners hear that the download is paused, at what the last
     * attempt had written.
     */
    @Override
    public boolean allowRetry(DownloadItem item) {
        DownloadTask task = (DownloadTask) item;
        // Progress is read from the temp file's length. For example, 3 MB written of 12 MB gives
        // 25. A size of 0 or less gives 0, which also avoids dividing by zero.
        long position = task.getTempFile().length();
        int percent = item.getSize() > 0 ? (int) (position * 100 / item.getSize()) : 0;
        for (DownloadEventListener listener : listeners) {
            try {
                listener.onPause(task, position, item.getSize(), percent);
            } catch (Throwable e) {
            }
        }
        // A retry is always allowed; the listeners are only told about it.
        return true;
    }

    @Override
    public boolean onFailure(DownloadItem item, FailReason reason) {
        DownloadTask task = (DownloadTask) item;
        // The FailReason's code becomes the single DownloadError that both listeners and owner
        // receive.
        DownloadError error = new DownloadError(reason.getCode());
        for (DownloadEventListener listener : listeners) {
            try {
                listener.onError(task, error);
            } catch (Throwable e) {
            }
        }
        // Here the listeners run before the owner's onError, and the owner's result goes back to
        // the engine.
        return onError(task, error);
    }

    @Override
    public boolean verifyCache(DownloadItem item) {
        DownloadTask task = (DownloadTask) item;
        // The owner hears about the file before the task, and both of these come before the
        // listeners get onFinish.
        onCompleteFile(task.getFile().getPath(), task);
        onComplete(task);
        for (DownloadEventListener listener : listeners) {
            try {
                listener.onFinish(task);
            } catch (Throwable e) {
            }
        }
        // Always true, whatever the owner's callbacks return.
        return true;
    }

    @Override
    public boolean resolveCache(DownloadItem item) {
        DownloadTask task = (DownloadTask) item;
        // A file that is already cached counts as onStop for the owner but as onFinish for
        // listeners, who cannot tell it apart from a fresh download.
        onStop(task);
        for (DownloadEventListener listener : listeners) {
            try {
                listener.onFinish(task);
            } catch (Throwable e) {
            }
        }
        return true;
    }
}
