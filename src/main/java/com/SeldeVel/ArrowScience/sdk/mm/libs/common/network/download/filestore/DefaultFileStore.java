/*
 * Implements FileStore by scanning the cache's storage folder for names ending in ".tmp" and
 * deleting them. The listener is told of each one that was actually deleted.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.filestore;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.BaseDownloadCache;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.listener.EvictListener;

import java.io.File;

/**
 * Deletes the partial ".tmp" files that interrupted downloads left in the cache's folder.
 */
public class DefaultFileStore implements FileStore {
    private BaseDownloadCache cache;

    public DefaultFileStore(BaseDownloadCache cache) {
        // The cache is still in its constructor here, so its storage is read only in evict.
        this.cache = cache;
    }

    @Override
    public boolean evict(EvictListener listener) {
        // listFiles gives null when the folder is missing or can't be listed, and evict then
        // reports false.
        File[] files = cache.getStorage().getDir().listFiles();
        if (files == null) {
            return false;
        }
        for (File file : files) {
            // The listener hears only of deletions that succeeded, and a null listener just skips
            // the report.
            if (file.getName().endsWith(".tmp") && file.delete() && listener != null) {
                listener.onEvicted(file);
            }
        }
        return true;
    }
}
