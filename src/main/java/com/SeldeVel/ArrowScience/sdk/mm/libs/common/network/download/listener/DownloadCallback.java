/*
 * DownloadTask calls isValid before a download and after each fetch, and allowRetry before the
 * second and third attempts. It calls resolveCache for a file that is already valid and
 * verifyCache once a fetched file passes isValid.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.listener;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.model.DownloadItem;

/**
 * What a download task asks its cache: whether a file is valid, whether to try again after a
 * failed attempt, and what to do with a file that is already there (resolveCache) or has just
 * been fetched (verifyCache).
 */
public interface DownloadCallback extends DownloadEventListener {
    boolean isValid(DownloadItem item);

    boolean allowRetry(DownloadItem item);

    boolean verifyCache(DownloadItem item);

    boolean resolveCache(DownloadItem item);
}
