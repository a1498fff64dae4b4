/*
 * Static accessors for the library's tags, option strings, key and store names. Each one calls
 * CipherUtils.decrypt with "android" as the second argument. Nothing is cached, so every call runs
 * the decryption again.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.CipherUtils;

/**
 * The class holds no state. Callers that need a value repeatedly can keep the result rather than
 * pay for a decryption on each call.
 */
public class AdsConstants {
    public static String getEnvironmentTag() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getComponentTag() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getPermissionTag() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getRequestOption() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getSignSeed() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getDefaultValue() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String cipherKey() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String adCacheName() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    /**
     * Each store name has its own accessor. Code that opens a store must use the same accessor
     * each time to reach the same data.
     */
    public static String defaultStoreName() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String backupStoreName() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String largeStoreName() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String contextStoreName() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String tertiaryStoreName() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String fallbackStoreName() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }
}
