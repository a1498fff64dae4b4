package com.SeldeVel.ArrowScience.q0.mm.libs.unzip;

/**
 * 解压文件监听器
 */
public interface UnzipListener {
    void onStart();

    void onProgress(int progress);

    /**
     * UnzipTask passes the archive's entry count as msgCode; failCount counts entries that were
     * skipped or failed.
     */
    void onFinish(int msgCode, int failCount);

    void onError();
}
