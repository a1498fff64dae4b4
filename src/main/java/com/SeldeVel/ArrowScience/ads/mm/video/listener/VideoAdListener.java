/*
 * Callbacks the video ad code makes to the host app as an ad loads, finishes or fails playing, is
 * interrupted, or downloads.
 */
package com.SeldeVel.ArrowScience.ads.mm.video.listener;

/**
 * The host app's listener for video ads, set on VideoAdManager. It is called on the main thread.
 */
public interface VideoAdListener {

	void onVideoLoadComplete();

	void onVideoPlayComplete();

	void onVideoPlayFail();

	void onVideoPlayInterrupt();

	void onDownloadComplete(String path);

	void onNewApkDownloadStart();
}
