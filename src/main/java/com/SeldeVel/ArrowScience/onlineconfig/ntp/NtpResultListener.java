package com.SeldeVel.ArrowScience.onlineconfig.ntp;

/**
 * 获取Ntp时间的结果
 */
public interface NtpResultListener {
    /**
     * 结果
     *
     * @param result Ntp请求时间的结果,成功还是失败
     */
    void onCheckNtpFinish(boolean result);
}
