/*
 * Runs one download from start to end on the queue thread. On the first task it evicts stale temp
 * files, then resolves the target and temp paths and asks the callback whether a usable file
 * already exists. Otherwise fetch streams the body into the temp file and renames it over the
 * target; a fetched file that fails isValid is deleted and counts as INVALID_FILE. The callback
 * decides whether to retry, and it hears onFailure with the last reason when every allowed attempt
 * failed. Any throwable that escapes run is swallowed, and the callback gets no call in that case.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.task;

import android.content.Context;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.filestore.FileStore;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.listener.DownloadCallback;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.model.DownloadItem;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.status.FailReason;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.storage.DownloadStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one item over HTTP into a ".tmp" file beside its target, renames it into place and has
 * the cache check it. A file that is already valid is handed to resolveCache without a download.
 * A failed attempt is tried again, up to three attempts, while the cache allows it.
 */
public class DownloadTask extends AbstractDownloadTask {
    /**
     * Counts the first attempt too; allowRetry is asked before attempts two and three.
     */
    private static final int MAX_ATTEMPTS = 3;
    /**
     * Applies to connecting and to each read, so a stall longer than 15 s throws and is reported
     * as IO_ERROR.
     */
    private static final int TIMEOUT_MS = 15000;

    private DownloadStorage storage;
    private FileStore fileStore;
    private DownloadCallback callback;

    public DownloadTask(Context context, DownloadStorage storage, DownloadItem item,
                        FileStore fileStore, DownloadCallback callback) {
        super(item);
        this.storage = storage;
        this.fileStore = fileStore;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Runs once per cache so the ".tmp" files of interrupted earlier runs are removed
            // before this task writes its own.
            if (firstTask && fileStore != null) {
                fileStore.evict(null);
            }
            if (item.getFile() == null) {
                item.setFile(storage.getFile(item.getUrl(), null));
            }
            // The temp path is rebuilt on every run; for example, target "ab12cd" gets
            // "ab12cd.tmp" in the same folder, so the later rename stays within one directory.
            item.setTempFile(new File(item.getFile().getPath() + ".tmp"));
            if (callback.isValid(item)) {
                callback.resolveCache(item);
                return;
            }
            // A false from onStart drops the download without any onFailure call.
            if (!callback.onStart(item)) {
                return;
            }
            FailReason reason = null;
            for (int i = 0; i < MAX_ATTEMPTS; i++) {
                // Nothing is asked before the first attempt; a refusal later keeps the previous
                // attempt's reason.
                if (i > 0 && !callback.allowRetry(item)) {
                    break;
                }
                reason = fetch();
                if (reason == null) {
                    if (callback.isValid(item)) {
                        callback.verifyCache(item);
                        return;
                    }
                    // The rejected file is removed so the next attempt or run does not find it.
                    item.getFile().delete();
                    reason = new FailReason(FailReason.INVALID_FILE);
                }
            }
            // Carries the outcome of the last attempt made, which is never null here because the
            // loop always runs at least once.
            callback.onFailure(item, reason);
        } catch (Throwable e) {
        }
    }

    /**
     * Returns null when the whole body is in the target file. Progress is reported at most once a
     * second, and once more at the end.
     */
    private FailReason fetch() {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(item.getUrl()).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                return new FailReason(status);
            }
            String length = conn.getHeaderField("Content-Length");
            // A missing header gives -1, and a malformed one throws NumberFormatException, which
            // is reported as IO_ERROR.
            long total = length == null ? -1 : Long.parseLong(length.trim());
            // Fills in only an unknown size, so a size the caller set stays as the length to
            // check.
            if (item.getSize() <= 0 && total > 0) {
                item.setSize(total);
            }
            in = conn.getInputStream();
            out = new FileOutputStream(item.getTempFile());
            byte[] buffer = new byte[8192];
            long position = 0, lastPosition = 0, lastTime = System.currentTimeMillis();
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                position += n;
                long now = System.currentTimeMillis();
                // Reports once a second, or at the byte that completes a known total. With an
                // unknown total of -1, that final report doesn't happen.
                if (now - lastTime >= 1000 || position == total) {
                    // For example, 3,000,000 of 12,000,000 bytes gives 25.
                    int percent = total > 0 ? (int) (position * 100 / total) : 0;
                    long delta = position - lastPosition;
                    // Bytes per second over the interval since the last report; for example,
                    // 500,000 bytes in 1,250 ms gives 400,000. max(1, ...) avoids dividing by zero
                    // when the end report comes in the same millisecond.
                    long speed = delta * 1000 / Math.max(1, now - lastTime);
                    // For example, 9,000,000 bytes left at 400,000 per second gives 22 seconds by
                    // integer division.
                    long remaining = speed > 0 && total > 0 ? (total - position) / speed : -1;
                    callback.onProgress(item, position, delta, percent);
                    callback.onProgressDetail(item, position, delta, percent, remaining, speed);
                    lastPosition = position;
                    lastTime = now;
                }
            }
            // Closed before the rename so all data is written and the file is no longer held open.
            // Setting out to null keeps finally from closing it a second time.
            out.close();
            out = null;
            // The old target is removed first because renameTo may fail when the destination
            // already exists.
            item.getFile().delete();
            // A failed rename leaves the temp file in place and counts as IO_ERROR.
            return item.getTempFile().renameTo(item.getFile()) ? null : new FailReason(FailReason.IO_ERROR);
        } catch (Throwable e) {
            return new FailReason(FailReason.IO_ERROR);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Throwable ignore) {
            }
            if (conn != null) {
                // Released on every path, including a non-200 status.
                conn.disconnect();
            }
        }
    }
}
