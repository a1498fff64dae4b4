/*
 * Callbacks that a download source reports to at start and at end, each given a package name and
 * the DownloadTask it concerns.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.listener.download;

import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.task.DownloadTask;

/**
 * Told when the package a download brought is installed (onStart, with the package name).
 */
public interface DownloadListener {
    void onStart(String packageName, DownloadTask task);

    void onEnd(String packageName, DownloadTask task);
}
