/*
 * Loads images by URL through three levels: a soft-reference memory cache, the stored file decoded
 * from disk, and finally a download through the inherited queue. Results reach registered
 * ImageLoadListeners through the ImageLoadNotifier. load() reports hits at once, while download
 * progress and failure arrive through the download callbacks. Success arrives when verifyCache or
 * resolveCache decodes the stored file, which also fills the memory cache.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.executor.core.AbstractExecutor;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.filestore.DefaultFileStore;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.filestore.FileStore;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.filestore.ImageLoadNotifier;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.listener.DownloadCallback;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.listener.DownloadEventListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.listener.ImageLoadListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.model.DownloadItem;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.queue.DownloadQueue;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.status.FailReason;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.storage.DownloadStorage;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.task.AbstractDownloadTask;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.task.DownloadTask;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public abstract class ImageDownloadCache extends BaseDownloadCache implements
        DownloadEventListener {
    /**
     * Maps each URL to a SoftReference of its decoded Bitmap, so the garbage collector may clear
     * entries under memory pressure; every access synchronizes on this map.
     */
    private HashMap softCache;
    private ImageLoadNotifier loadNotifier;

    protected ImageDownloadCache(Context context) {
        super(context);
        softCache = new HashMap();
        // Both fields are assigned only after super() returns, hence the null checks on
        // loadNotifier below.
        loadNotifier = new ImageLoadNotifier();
    }

    @Override
    public AbstractDownloadTask createTask(Context context, DownloadStorage storage,
                               DownloadItem task, FileStore fileStore,
                               DownloadCallback eventListener) {
        return new DownloadTask(context, storage, task,
                fileStore, eventListener);
    }

    public void addListener(ImageLoadListener listener) {
        if (loadNotifier != null) {
            loadNotifier.addListener(listener);
        }
    }

    /**
     * Blank URLs are ignored. A live memory hit or a successful disk decode is reported at once on
     * the calling thread; otherwise a download is enqueued and the outcome arrives later through
     * the callbacks. Exceptions are swallowed, so a failure in this method produces no
     * notification.
     */
    public void load(String url) {
        try {
            if (!StringUtils.isAnyBlank(new String[]{url})) {
                Bitmap cached = getCached(url);
                if (cached != null && cached.isRecycled() == false) {
                    loadNotifier.notifyLoaded(url, cached);
                } else {
                    cached = loadFromDisk(url);
                    if (cached != null && cached.isRecycled() == false) {
                        loadNotifier.notifyLoaded(url, cached);
                    } else {
                        download(url);
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public boolean onStart(DownloadItem task) {
        return true;
    }

    @Override
    public boolean onProgress(DownloadItem task,
                              long position, long deltaPosition, int percentComplete) {
        if (loadNotifier != null) {
            loadNotifier.notifyProgress(task.getUrl());
        }
        return true;
    }

    @Override
    public boolean onProgressDetail(DownloadItem task,
                                    long position, long deltaPosition, int percentComplete,
                                    long remainingSeconds, long downloadSpeed) {
        return true;
    }

    @Override
    public boolean onFailure(DownloadItem task, FailReason reason) {
        if (loadNotifier != null) {
            loadNotifier.notifyFailed(task.getUrl());
        }
        return true;
    }

    /**
     * The result does not say whether the bitmap was stored. With a live bitmap it is true only
     * when an earlier entry for the URL was replaced; for example, the first put for a URL returns
     * false. With a null or recycled bitmap nothing is stored, and it reports whether a live
     * bitmap is already cached.
     */
    protected boolean putCache(String url, Bitmap b) {
        boolean result = false;
        try {
            if (b != null && b.isRecycled() == false) {
                synchronized (softCache) {
                    Object old = softCache.put(url,
                            new SoftReference(b));
                    result = old != null;
                }
            } else {
                Bitmap cached = getCached(url);
                result = cached != null && cached.isRecycled() == false;
            }
        } catch (Throwable e) {
        }
        return result;
    }

    @Override
    public FileStore createFileStore() {
        return new DefaultFileStore(this);
    }

    public void removeListener(ImageLoadListener listener) {
        if (loadNotifier != null) {
            loadNotifier.removeListener(listener);
        }
    }

    /**
     * Always uses the file store; a repeated call for a URL whose task is already running is
     * absorbed by enqueue().
     */
    public void download(String url) {
        try {
            enqueue(new DownloadItem(url), true);
        } catch (Throwable t) {
        }
    }

    @Override
    public boolean allowRetry(DownloadItem task) {
        return true;
    }

    /**
     * Decodes the file that storage maps to this URL and also puts the bitmap into the memory
     * cache. Returns null when the file is missing, cannot be decoded, or anything throws.
     */
    public Bitmap loadFromDisk(String url) {
        try {
            File storageFile = getStorage().getFile(url, null);
            if (storageFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(storageFile
                        .getAbsolutePath());
                if (bitmap != null && bitmap.isRecycled() == false) {
                    putCache(url, bitmap);
                    return bitmap;
                }
            }
        } catch (Throwable e) {
        }
        return null;
    }

    @Override
    public AbstractExecutor createTaskQueue() {
        return new DownloadQueue("ImageDownload-Cache");
    }

    @Override
    public boolean verifyCache(DownloadItem task) {
        boolean result = true;
        if (loadNotifier != null) {
            Bitmap bitmap = loadFromDisk(task.getUrl());
            if (bitmap != null && bitmap.isRecycled() == false) {
                loadNotifier.notifyLoaded(task.getUrl(), bitmap);
            } else {
                loadNotifier.notifyFailed(task.getUrl());
                result = false;
            }
        }
        return result;
    }

    public Bitmap getCached(String key) {
        // Entries whose reference was cleared or whose bitmap was recycled are removed on lookup,
        // so later calls miss them directly.
        try {
            synchronized (softCache) {
                if (softCache.containsKey(key)) {
                    SoftReference ref = (SoftReference) softCache.get(key);
                    if (ref != null) {
                        Bitmap b = (Bitmap) ref.get();
                        if (b != null && b.isRecycled() == false) {
                            return b;
                        }
                    }
                    softCache.remove(key);
                }
            }
        } catch (Throwable t) {
        }
        return null;
    }

    @Override
    public boolean resolveCache(DownloadItem task) {
        // Resolving a cached item uses the same decode-and-notify step as verifying it.
        return verifyCache(task);
    }
}
