/*
 * Holder with package-visible fields for an ad page, its overlay, a delay and a released flag; it
 * has no logic of its own.
 */
package com.SeldeVel.ArrowScience.video;

import android.webkit.WebView;

import com.SeldeVel.ArrowScience.ads.video.controls.VideoOverlayLayout;

/**
 * An ad page and its overlay: DelayedCloseRunnable destroys the page after delayMs unless it is
 * released first, HideAdRunnable hides the overlay.
 */
class AdViewHolder {
	WebView adView;
	VideoOverlayLayout overlay;
	long delayMs;
	boolean released;
}
