/*
 * Extracts a zip archive into a target directory and reports start, progress, finish or error to
 * an optional UnzipListener. The constructor fixes the archive, the target directory, the listener
 * and the delivery mode. unzip() does the work on the calling thread, and run() lets the same work
 * be handed to an executor. Every callback passes through one of four notify methods. Each either
 * calls the listener directly or, when main-thread delivery is requested from another thread,
 * posts an ErrorNotifier, FinishNotifier, ProgressNotifier or StartNotifier, which reads the
 * listener field from this task only when it runs.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.unzip;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.tools.FileHelper;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.tools.MainThread;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class UnzipTask implements Runnable {
    private File zipFile;
    private String targetDir;
    /**
     * Package-private so the notifier runnables can reach it; when it is null, every notification
     * is a no-op.
     */
    UnzipListener listener;
    /**
     * When true, callbacks run on the main thread; when false, they run on whichever thread calls
     * unzip().
     */
    private boolean postToMain;

    /**
     * With no listener and direct delivery, extraction runs silently and only the return value of
     * unzip() reports the outcome.
     */
    public UnzipTask(File zipFile, String targetDir) {
        this(zipFile, targetDir, null, false);
    }

    public UnzipTask(File zipFile, String targetDir, UnzipListener listener, boolean postToMain) {
        this.zipFile = zipFile;
        if (targetDir != null) {
            this.targetDir = targetDir;
        } else {
            try {
                // With no targetDir, the text before the first dot is used, e.g.
                // /sdcard/res.v2.zip gives /sdcard/res. A name with no text before its first dot
                // (".res.zip", "...") or with no dot at all falls back to the timestamp, so that
                // neither the parent directory nor the zip itself is taken as the target.
                String prefix = zipFile.getName().split("\\.")[0];
                this.targetDir = zipFile.getParent() + File.separator
                        + (prefix.length() > 0 && !prefix.equals(zipFile.getName()) ? prefix : String.valueOf(System.currentTimeMillis()));
            } catch (Throwable e) {
                // If deriving the prefix throws, the directory name falls back straight to the
                // current time in milliseconds.
                this.targetDir = zipFile.getParent() + File.separator + System.currentTimeMillis();
            }
        }
        this.listener = listener;
        this.postToMain = postToMain;
    }

    /**
     * The four notify methods share one rule: with no listener nothing happens. Direct delivery
     * calls the listener on the current thread. Main-thread delivery calls it inline when already
     * on the main thread and otherwise posts a runnable, so the callback may run after unzip() has
     * moved on.
     */
    private void notifyProgress(int progress) {
        if (listener != null) {
            if (!postToMain) {
                listener.onProgress(progress);
            } else {
                if (MainThread.isMainThread()) {
                    listener.onProgress(progress);
                } else {
                    MainThread.getInstance().post(new ProgressNotifier(this, progress));
                }
            }
        }
    }

    private void notifyFinish(int entryCount, int failCount) {
        if (listener != null) {
            if (!postToMain) {
                listener.onFinish(entryCount, failCount);
            } else {
                if (MainThread.isMainThread()) {
                    listener.onFinish(entryCount, failCount);
                } else {
                    MainThread.getInstance().post(new FinishNotifier(this, entryCount, failCount));
                }
            }
        }
    }

    private void notifyStart() {
        if (listener != null) {
            if (!postToMain) {
                listener.onStart();
            } else {
                if (MainThread.isMainThread()) {
                    listener.onStart();
                } else {
                    MainThread.getInstance().post(new StartNotifier(this));
                }
            }
        }
    }

    private void notifyError() {
        if (listener != null) {
            if (!postToMain) {
                listener.onError();
            } else {
                if (MainThread.isMainThread()) {
                    listener.onError();
                } else {
                    MainThread.getInstance().post(new ErrorNotifier(this));
                }
            }
        }
    }

    /**
     * Compares canonical paths, so ../ segments are resolved before the check. The appended
     * separator stops a sibling such as /out/res2 from matching /out/res, and it also means the
     * target directory itself does not count as inside. An IOException while resolving either path
     * makes the entry count as outside.
     */
    private boolean isInsideTargetDir(File file) {
        try {
            String base = new File(targetDir).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns true only when no entry was counted as a failure. When opening or walking the
     * archive throws, it calls onError instead of onFinish and returns false.
     */
    public boolean unzip() {
        ZipFile zipFile = null;
        int totalCount = 0;
        int extractCount = 0;
        int failCount = 0;
        try {
            File targetDirectory = new File(targetDir);
            // This happens before the archive is opened, so even when the ZipFile cannot be
            // opened, the target directory has already gone through FileHelper.delete and mkdirs.
            FileHelper.delete(targetDirectory);
            targetDirectory.mkdirs();
            zipFile = new ZipFile(this.zipFile);

            Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
            // onStart fires only for a non-empty archive; an empty one goes straight to
            // onFinish(0, 0), and unzip() returns true.
            if (zipFile.size() > 0) {
                totalCount = zipFile.size();
                notifyStart();
            }
            while (enumeration.hasMoreElements()) {
                ZipEntry entry = enumeration.nextElement();
                extractCount++;
                // Progress is sent before the entry is processed and uses integer division. For
                // example, with 3 entries the first reports 1 * 100 / 3 = 33, then 66, then 100,
                // so the last entry reports 100 before it is written.
                this.notifyProgress(extractCount * 100 / zipFile.size());

                String fileName = entry.getName();
                File targetFile = new File(targetDir, fileName);
                // Entries that resolve outside the target directory are not extracted
                if (!isInsideTargetDir(targetFile)) {
                    // For example, an entry named ../evil.txt resolves above the target directory
                    // and is counted here without touching the disk.
                    failCount++;
                    continue;
                }
                if (entry.isDirectory()) {
                    // A directory that an earlier file entry already created as a parent is no
                    // failure; missing parents are created too.
                    if (!targetFile.mkdirs() && !targetFile.isDirectory()) {
                        failCount++;
                    }
                } else {
                    BufferedOutputStream bufferedOutputStream = null;
                    InputStream inputStream = null;
                    try {
                        // Data is copied only when FileHelper.createFile returns an existing
                        // regular file for the entry's path.
                        File realFile = FileHelper.createFile(targetFile);
                        if (realFile != null && realFile.exists() && realFile.isFile()) {
                            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(
                                    realFile));
                            inputStream = new BufferedInputStream(zipFile.getInputStream(entry));

                            byte[] buf = new byte[2048];
                            int readBytes = 0;
                            // Reads at most 1024 bytes per call and writes exactly the count
                            // returned, until the entry stream reports end of data with -1.
                            while ((readBytes = inputStream.read(buf, 0, 1024)) != -1) {
                                bufferedOutputStream.write(buf, 0, readBytes);
                            }
                        }
                    } catch (Exception ex) {
                        // A failure while creating, reading or writing one entry is counted, and
                        // the loop continues with the next entry instead of aborting the archive.
                        failCount++;
                    } finally {
                        // Both streams are closed for every file entry whether or not copying
                        // succeeded; errors from closing are ignored and not counted.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Throwable ignore) {
                            }
                        }
                        if (bufferedOutputStream != null) {
                            try {
                                bufferedOutputStream.close();
                            } catch (Throwable ignore) {
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Anything thrown outside the per-entry handler, such as an unreadable archive, ends
            // extraction here.
            this.notifyError();
            return false;
        } finally {
            // The archive is closed on both the success and the error path.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Throwable ignore) {
                }
            }
        }
        // Reports the archive size read before iteration together with the failures collected;
        // totalCount stays 0 for an empty archive.
        this.notifyFinish(totalCount, failCount);
        return failCount <= 0;
    }

    @Override
    public void run() {
        // The boolean result is dropped here, so a caller that needs the outcome relies on the
        // listener or calls unzip() directly.
        unzip();
    }
}
