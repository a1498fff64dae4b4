/*
 * Observer list bound to one AdDownloadManager. addListener stores every DownloadListener, and for
 * those that are also TaskListeners it registers an adapter with the owner that turns the owner's
 * download events into TaskListener calls. notifyStart copies the list under this object's lock
 * and then calls onStart on each listener after releasing it. A listener that throws does not stop
 * the rest.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.listener;

import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.listener.download.DownloadListener;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.download.core.listener.TaskListener;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.error.DownloadError;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.listener.DownloadEventListener;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.task.DownloadTask;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download.AdDownloadManager;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.observer.ObserverList;

/**
 * Hands the install of a downloaded package to every DownloadListener of one AdDownloadManager, and the
 * stages of its downloads to those that are TaskListeners (a pause as onStop, a cancel as onRemove).
 */
public class DispatchingListener extends ObserverList {

    private final AdDownloadManager owner;

    public DispatchingListener(AdDownloadManager owner) {
        this.owner = owner;
    }

    public boolean addListener(DownloadListener listener) {
        if (listener instanceof TaskListener) {
            final TaskListener tasks = (TaskListener) listener;
            // A new anonymous adapter is registered on every call, and the owner holds it and the
            // TaskListener it wraps.
            owner.registerTaskListener(new DownloadEventListener() {
                public void onPrepare(DownloadTask task) { tasks.onPrepare(task); }
                // onBegin has no TaskListener counterpart, so it is dropped.
                public void onBegin(DownloadTask task) { }
                public void onProgress(DownloadTask task, long position, long total, int percent, long bytes, long millis) {
                    // Each progress event reaches the TaskListener twice: first in the basic form,
                    // then in the detailed form with bytes and millis.
                    tasks.onProgress(task, position, total, percent);
                    tasks.onProgressUpdate(task, position, total, percent, bytes, millis);
                }
                public void onPause(DownloadTask task, long position, long total, int percent) { tasks.onStop(task); }
                public void onFinish(DownloadTask task) { tasks.onFinish(task); }
                public void onCancel(DownloadTask task) { tasks.onRemove(task); }
                public void onError(DownloadTask task, DownloadError error) { tasks.onError(task, error); }
            });
        }
        return add(listener);
    }

    public void notifyStart(String packageName, DownloadTask task) {
        Object[] listeners;
        synchronized (this) {
            // The snapshot is taken under the lock. The callbacks run on the copy, so changes to
            // the list during dispatch do not affect this round.
            listeners = getItems().toArray();
        }
        for (Object listener : listeners) {
            try {
                ((DownloadListener) listener).onStart(packageName, task);
            } catch (Throwable e) {
            }
        }
    }
}
