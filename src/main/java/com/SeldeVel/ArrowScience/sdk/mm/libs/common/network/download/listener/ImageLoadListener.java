/*
 * ImageLoadNotifier calls these for every registered listener and ignores any exception a listener
 * throws.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.listener;

import android.graphics.Bitmap;

/**
 * Told when an image cache has the bitmap of a URL, or has given up on it.
 */
public interface ImageLoadListener {
    void onBitmapLoaded(String url, Bitmap bitmap);

    void onBitmapFailed(String url);
}
