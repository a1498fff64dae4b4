/*
 * Callbacks for an AdView's ad being received, failing to arrive, or switched.
 */
package com.SeldeVel.ArrowScience.banner;

public abstract interface AdViewListener {
	public abstract void onReceivedAd(AdView adView);

	public abstract void onFailedToReceivedAd(AdView paramAdView);

	public abstract void onSwitchedAd(AdView paramAdView);
}
