/*
 * Extends the engine's DownloadItem with a timeout, a label, a string tag and two SparseArrays
 * keyed by int. Its readable getters map onto the inherited url, md5, size and file fields. tags
 * holds the objects listeners keep with the task. extras is a separate array that getExtras hands
 * out live, so whatever a caller puts into it changes the task itself.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.task;

import android.util.SparseArray;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.model.DownloadItem;

import java.io.File;

/**
 * An ad's download: the item the engine fetches (the id is its URL, the name the MD5 the file
 * must have, the length its size or -1 when unknown), with a string tag, objects kept under int
 * keys for the listeners (getTag(int)), and extras that are saved with it (getExtras()).
 */
public class DownloadTask extends DownloadItem {
    private int timeout;
    private String label;
    private String tag;
    private SparseArray tags = new SparseArray();
    private SparseArray extras = new SparseArray();

    public DownloadTask(String id, String name, long length, int timeout) {
        // id goes to the DownloadItem constructor; name and length are written straight into the
        // inherited md5 and size fields.
        super(id);
        this.md5 = name;
        this.size = length;
        this.timeout = timeout;
    }

    /**
     * getId and getKey both read the url field, so the two always agree.
     */
    public String getId() {
        return url;
    }

    public String getKey() {
        return url;
    }

    public String getName() {
        return md5;
    }

    public long getLength() {
        return size;
    }

    public long getTotalSize() {
        return size;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public File getTargetFile() {
        return file;
    }

    public void setTargetFile(File file) {
        this.file = file;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Shares its name with the getter for the string tag but reads a different store. It returns
     * null when nothing is kept under the key.
     */
    public Object getTag(int key) {
        return tags.get(key);
    }

    public void setTag(int key, Object value) {
        tags.put(key, value);
    }

    public void putExtra(int key, Object value) {
        extras.put(key, value);
    }

    public SparseArray getExtras() {
        return extras;
    }
}
