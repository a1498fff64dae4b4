/*
 * A mutable record shared between a cache and its DownloadTask. The task fills in the target and
 * temp files and may set the size from Content-Length. Equality and hashCode use only the URL, so
 * items can serve as keys in a map or set of downloads.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.model;

import java.io.File;

/**
 * One file to fetch: its URL, the file it is saved to, and the length and MD5 it must have. A
 * length of 0 or less, or a blank MD5, leaves that check out. Two items with the same URL are the
 * same download.
 */
public class DownloadItem {
    protected String url;
    protected File file;
    protected File tempFile;
    /**
     * -1 means the length is unknown. DownloadTask replaces any value of 0 or less with a positive
     * Content-Length.
     */
    protected long size = -1L;
    protected String md5;

    public DownloadItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public File getTempFile() {
        return tempFile;
    }

    public void setTempFile(File tempFile) {
        this.tempFile = tempFile;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DownloadItem)) {
            return false;
        }
        String other = ((DownloadItem) o).url;
        // Two items that both have a null URL are also equal, and file, size and md5 play no part
        // in the comparison.
        return url == null ? other == null : url.equals(other);
    }

    @Override
    public int hashCode() {
        return url == null ? 0 : url.hashCode();
    }
}
