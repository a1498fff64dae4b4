/*
 * Each method calls CipherUtils.decrypt on every call and keeps nothing, so a caller that needs a
 * text often should hold on to the result. All methods pass the same second argument. The two
 * byte[] methods turn the decrypted String into bytes with getBytes, so their result depends on
 * the platform's default charset.
 */
package com.SeldeVel.ArrowScience.ads.mm.core.effect;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.CipherUtils;

/**
 * The library's hidden texts. Each is kept as cipher text and handed to CipherUtils.decrypt.
 */
public class EncryptedStrings {
    /**
     * Every method below has this same shape; only the name and, for the icon methods, the return
     * type differ.
     */
    public static String adSwitchedText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String adUrl() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String configClickKey() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String configCloseKey() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String configDelayKey() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String configEnabledKey() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String configExtraKey() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String configHeightKey() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String configIconKey() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String configImageKey() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String configStyleKey() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String configSubtitleKey() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String configTagKey() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String configTitleKey() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String configTypeKey() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String configUrlKey() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String configWidthKey() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String decryptTrackKey() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String decryptValueAJ() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String decryptValueAP() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String decryptValueAU() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String decryptValueAa() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String decryptValueAc() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String decryptValueAl() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String decryptValueAo() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String decryptValueAr() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String decryptValueAs() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String decryptValueAt() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String decryptValueAu() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String decryptValueAx() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String decryptValueD() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String decryptValueLowerC() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String decryptValueLowerE() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String decryptValueLowerI() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String decryptValueLowerN() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String decryptValueLowerQ() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String decryptValueLowerX() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String decryptValueLowerY() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String decryptValueQ() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String decryptValueR() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String decryptValueT() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String emptyResponseText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getAppKey() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getDefaultCloseImageUrl() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getDefaultEndImageUrl() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getDefaultImageUrl() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getDeviceId() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String loadErrorMessage() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String loadSuccessMessage() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    /**
     * These are the decrypted text's bytes in the default charset, not bytes taken straight from
     * decrypt, so byte values that charset cannot encode are not kept as they are.
     */
    public static byte[] muteIconData() {
        return CipherUtils.decrypt("", "android", "".getBytes()).getBytes();
    }

    public static String platformKeyText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String requestFailedText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String requestPreloadKey() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String requestShowTypeKey() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String splashShownMessage() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String splashTimeoutMessage() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String spotCacheDirName() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static byte[] unmuteIconData() {
        return CipherUtils.decrypt("", "android", "".getBytes()).getBytes();
    }
}
