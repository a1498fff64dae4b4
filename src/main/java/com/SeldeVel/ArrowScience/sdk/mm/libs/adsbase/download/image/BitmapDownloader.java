/*
 * Lazily created singleton ImageDownloadCache. Its storage is the "image" folder under the app's
 * cache directory, which the system may clear when space runs low.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.download.image;

import android.content.Context;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.ImageDownloadCache;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.storage.DownloadStorage;

import java.io.File;

/**
 * The one image cache of the app, kept in its cache folder.
 */
public class BitmapDownloader extends ImageDownloadCache {
    private static BitmapDownloader instance;

    private BitmapDownloader(Context context) {
        super(context);
    }

    public static synchronized BitmapDownloader getInstance(Context context) {
        if (instance == null) {
            // Only the first call's context is used; later calls ignore theirs and return the
            // existing instance.
            instance = new BitmapDownloader(context);
        }
        return instance;
    }

    @Override
    public DownloadStorage createStorage() {
        return new DownloadStorage(new File(context.getCacheDir(), "image"));
    }
}
