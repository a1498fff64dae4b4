/*
 * Maps each URL to a file in one folder by hex-formatting String.hashCode; for example, a hash of
 * -1 gives "ffffffff". Distinct URLs with equal hashes map to the same file.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.storage;

import java.io.File;

/**
 * A folder of downloaded files, one per URL, named by the URL's hash code plus an optional suffix.
 */
public class DownloadStorage {
    private File dir;

    public DownloadStorage(File dir) {
        this.dir = dir;
    }

    public File getDir() {
        return dir;
    }

    public File getFile(String url, String suffix) {
        // Creates the folder on demand, so a failure here shows up only when the file is written.
        dir.mkdirs();
        // A null url throws here.
        return new File(dir, Integer.toHexString(url.hashCode()) + (suffix == null ? "" : suffix));
    }
}
