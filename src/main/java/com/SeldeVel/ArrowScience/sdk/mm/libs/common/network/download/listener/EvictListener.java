/*
 * DefaultFileStore calls this only after the file's delete succeeded.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.listener;

import java.io.File;

/**
 * Told of each file a file store deletes.
 */
public interface EvictListener {
    void onEvicted(File file);
}
