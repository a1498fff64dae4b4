/*
 * Each getter returns the result of its own CipherUtils.decrypt call, and all of them pass
 * identical arguments. Nothing is cached, so every call decrypts again, and a caller that needs a
 * text often may keep it.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.text;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.CipherUtils;

/**
 * Texts of the download hints and the install notification; the format template takes one %s.
 * clearPendingState hands out a text that its caller drops.
 */
public class UiStrings {
    public static String getFallbackText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    /**
     * When the template is filled through String.format, its one %s takes a single argument; a
     * second %s in the text would throw MissingFormatArgumentException.
     */
    public static String getFormatTemplate() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getPreparingText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getPausedText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getDownloadErrorText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getStorageFullText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getLowBatteryText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getDefaultTitle() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getInstallCompleteText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    /**
     * Despite its name, it changes no state; like the other getters, it only returns a decrypted
     * text.
     */
    public static String clearPendingState() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }
}
