/*
 * NtpQueryTask posts this only when a listener exists; run hands the stored result to that
 * listener on the main thread.
 */
package com.SeldeVel.ArrowScience.onlineconfig.ntp;

/*
 * 把处理结果回调给监听器
 */
class NtpResultNotifier implements Runnable {
    final boolean success;
    final NtpQueryTask owner;

    NtpResultNotifier(NtpQueryTask owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }

    @Override
    public void run() {
        owner.resultListener.onCheckNtpFinish(success);
    }
}
