/*
 * Adds the stages of the transfer to DownloadListener, from onPrepare through progress, error,
 * stop, finish and removal, each given its DownloadTask. onProgressUpdate carries everything
 * onProgress does (position, total and percent) plus a byte count and a span in milliseconds.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.common.download.core.listener;

import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.listener.download.DownloadListener;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.error.DownloadError;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.task.DownloadTask;

/**
 * A download listener that also follows the transfer.
 */
public interface TaskListener extends DownloadListener {
    void onPrepare(DownloadTask task);

    void onProgress(DownloadTask task, long current, long total, int percent);

    void onProgressUpdate(DownloadTask task, long current, long total, int percent, long bytes, long millis);

    void onError(DownloadTask task, DownloadError error);

    void onStop(DownloadTask task);

    void onFinish(DownloadTask task);

    void onRemove(DownloadTask task);
}
