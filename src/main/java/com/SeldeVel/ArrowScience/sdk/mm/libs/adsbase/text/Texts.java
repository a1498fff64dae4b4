/*
 * Gives the titles, labels and status texts of download notifications. Each is decrypted through
 * CipherUtils.decrypt with the salt "android" on every call, so nothing is held between calls. The
 * three format getters are meant for String.format with the ad's name, and the other titles and
 * labels are used as they come.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.text;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.CipherUtils;

/**
 * Texts of the download notifications; each title format takes one %s, the ad's name.
 */
public class Texts {
    /**
     * CipherUtils.decrypt gives null when decryption fails, so a caller that formats the result
     * must check for null before handing it to String.format.
     */
    public static String getProgressTitleFormat() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getCompleteTitleFormat() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getReadyTitleFormat() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getProgressTitle() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getCompleteTitle() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getReadyTitle() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getStartText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getProgressLabel() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getSizeLabel() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getReadyText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getFailedTitle() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }
}
