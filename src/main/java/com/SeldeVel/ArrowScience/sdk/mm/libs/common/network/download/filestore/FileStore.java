/*
 * DefaultFileStore's evict gives false when the folder cannot be listed and true otherwise.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.filestore;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.listener.EvictListener;

/**
 * Cleans up a cache's folder.
 */
public interface FileStore {
    boolean evict(EvictListener listener);
}
