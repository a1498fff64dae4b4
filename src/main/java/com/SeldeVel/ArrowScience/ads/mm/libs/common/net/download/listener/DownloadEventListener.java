/*
 * Callbacks for the life of one ad download, each given the DownloadTask it belongs to. onError
 * also gets a DownloadError holding the engine's code.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.listener;

import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.error.DownloadError;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.task.DownloadTask;

/**
 * The stages of an ad's download: onPrepare when queued, onBegin when the transfer starts,
 * onProgress(task, position, total, percent, bytes, per milliseconds), onPause before an attempt
 * is retried, onFinish when the file is ready, onError when it has failed.
 */
public interface DownloadEventListener {
    void onPrepare(DownloadTask task);

    void onBegin(DownloadTask task);

    void onProgress(DownloadTask task, long position, long total, int percent, long bytes, long millis);

    /**
     * Carries position, total and percent but no rate, so a listener can show where the attempt
     * stopped.
     */
    void onPause(DownloadTask task, long position, long total, int percent);

    void onFinish(DownloadTask task);

    void onCancel(DownloadTask task);

    void onError(DownloadTask task, DownloadError error);
}
