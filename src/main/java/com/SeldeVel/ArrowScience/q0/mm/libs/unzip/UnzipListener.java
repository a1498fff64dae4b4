package com.SeldeVel.ArrowScience.q0.mm.libs.unzip;

/**
 * 解压文件监听器
 */
public interface UnzipListener {
    void onStart();

    void onProgress(int progress);

    /**
     * entryCount is the number of entries in the archive; failCount counts entries that were
     * skipped or failed.
     */
    void onFinish(int entryCount, int failCount);

    void onError();
}
