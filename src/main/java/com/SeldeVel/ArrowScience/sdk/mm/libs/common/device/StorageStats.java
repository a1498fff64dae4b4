/*
 * Reads the usable and total bytes of the data partition from Environment.getDataDirectory. Usable
 * space can be less than free space.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.device;

import android.os.Environment;

/**
 * Free and total bytes of the internal data storage, where the app's cache lies.
 */
public class StorageStats {

    public static long getAvailableSize() {
        return Environment.getDataDirectory().getUsableSpace();
    }

    public static long getTotalSize() {
        return Environment.getDataDirectory().getTotalSpace();
    }
}
