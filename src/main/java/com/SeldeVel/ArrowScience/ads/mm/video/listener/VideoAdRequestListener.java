/*
 * Two outcomes of a video ad request: a failure carrying an error code, or success.
 */
package com.SeldeVel.ArrowScience.ads.mm.video.listener;

/**
 * Told how a video ad request went. It is called on the request's worker thread.
 */
public interface VideoAdRequestListener {

	void onRequestFail(int errorCode);

	void onRequestSucceed();
}
