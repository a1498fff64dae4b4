/*
 * Keeps ImageLoadListener registrations in an ObserverList and broadcasts load outcomes by looping
 * over a copied array. A listener that throws is skipped, so the remaining listeners still hear.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.filestore;

import android.graphics.Bitmap;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.listener.ImageLoadListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.observer.ObserverList;

/**
 * Hands the outcome of each image load to every listener. A failed load ends it for the listener
 * through onBitmapFailed; progress has no listener call.
 */
public class ImageLoadNotifier extends ObserverList {

    public boolean addListener(ImageLoadListener listener) {
        return add(listener);
    }

    public boolean removeListener(ImageLoadListener listener) {
        return remove(listener);
    }

    /**
     * Synchronized on this notifier. The notify loops walk this copy, so a change to the
     * registrations during a broadcast does not alter that broadcast's array.
     */
    private synchronized Object[] listeners() {
        return getItems().toArray();
    }

    public void notifyLoaded(String url, Bitmap bitmap) {
        for (Object listener : listeners()) {
            try {
                ((ImageLoadListener) listener).onBitmapLoaded(url, bitmap);
            } catch (Throwable e) {
            }
        }
    }

    public void notifyFailed(String url) {
        for (Object listener : listeners()) {
            try {
                ((ImageLoadListener) listener).onBitmapFailed(url);
            } catch (Throwable e) {
            }
        }
    }

    public void notifyProgress(String url) {
    }
}
