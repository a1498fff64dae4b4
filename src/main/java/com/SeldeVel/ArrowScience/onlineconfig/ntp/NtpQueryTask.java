/*
 * Runs one NTP time sync: run builds an NtpClient from the stored timeout, retry count and poll
 * interval, then calls syncTime. If a listener was given, the boolean result is posted to the main
 * thread inside an NtpResultNotifier. Any throwable is only logged, and the listener then hears
 * nothing.
 */
package com.SeldeVel.ArrowScience.onlineconfig.ntp;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.tools.MainThread;
import com.SeldeVel.ArrowScience.ads.mm.libs.support.log.Logger;

/*
 * 从NTP服务器获取时间
 */
public class NtpQueryTask implements Runnable {
    /**
     * Read directly by NtpResultNotifier when it runs.
     */
    NtpResultListener resultListener;
    private int timeoutMillis;
    private int pollInterval;
    private int retryCount;

    public NtpQueryTask(int timeoutMillis, int retryCount, int pollInterval, NtpResultListener resultListener) {
        this.timeoutMillis = timeoutMillis;
        this.retryCount = retryCount;
        this.pollInterval = pollInterval;
        this.resultListener = resultListener;
    }


    @Override
    public void run() {
        try {
            NtpClient client = new NtpClient(timeoutMillis, retryCount, pollInterval);
            boolean result = client.syncTime();
            if (resultListener != null) {
                MainThread.getInstance().post(new NtpResultNotifier(this, result));
            }
        } catch (Throwable e) {
            Logger.error(e);
        }
    }
}
