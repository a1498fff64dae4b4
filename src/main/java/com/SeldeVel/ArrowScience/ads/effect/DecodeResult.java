/*
 * GifDecoder.nextResult fills bitmap and delayMs and leaves path unset.
 */
package com.SeldeVel.ArrowScience.ads.effect;

import android.graphics.Bitmap;

/**
 * One frame of an animated picture: its bitmap, or the path of a file holding it, and how long it
 * stays.
 */
class DecodeResult {
	Bitmap bitmap;
	String path;
	long delayMs;
}
