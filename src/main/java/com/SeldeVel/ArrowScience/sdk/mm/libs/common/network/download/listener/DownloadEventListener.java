/*
 * DownloadTask calls onStart once before fetching, onProgress then onProgressDetail at most once a
 * second while writing, and onFailure after the last attempt. It ignores the booleans returned by
 * every call except onStart.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.listener;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.model.DownloadItem;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.status.FailReason;

/**
 * Events of one download, called on its worker thread. onStart returning false drops the download.
 */
public interface DownloadEventListener {
    boolean onStart(DownloadItem item);

    boolean onProgress(DownloadItem item, long position, long deltaPosition, int percentComplete);

    /**
     * remainingSeconds is -1 when the speed or the total length is unknown. downloadSpeed is in
     * bytes per second.
     */
    boolean onProgressDetail(DownloadItem item, long position, long deltaPosition, int percentComplete,
                             long remainingSeconds, long downloadSpeed);

    boolean onFailure(DownloadItem item, FailReason reason);
}
