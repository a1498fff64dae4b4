/*
 * Callback set that BaseFileCache implements and calls as its download engine reports each stage.
 * Every method receives the DownloadTask, and the two File methods also receive the path of the
 * target file.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.listener;

import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.error.DownloadError;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.task.DownloadTask;

/**
 * The owner's say over its downloads: onTaskAdded and onStart returning false drop a download.
 * onComplete follows a fresh download, onStop a file that was already there.
 */
public interface DownloadFilter {
    /**
     * Called in enqueue before any listener hears of the task; false stops the enqueue.
     */
    boolean onTaskAdded(DownloadTask task);

    boolean onStart(DownloadTask task);

    /**
     * Called only after onStart has returned true, with the path of the final file.
     */
    boolean onStartFile(String filePath, DownloadTask task);

    boolean onProgress(DownloadTask task, long currentLength, long totalLength, int progress);

    boolean onProgressDetail(DownloadTask task, long currentLength, long totalLength, int progress,
                             long bytes, long millis);

    boolean onError(DownloadTask task, DownloadError error);

    boolean onComplete(DownloadTask task);

    /**
     * Called before onComplete for the same task.
     */
    boolean onCompleteFile(String filePath, DownloadTask task);

    boolean onStop(DownloadTask task);
}
