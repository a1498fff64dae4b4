/*
 * Supplies the pull, refreshing and release texts of a pull-to-refresh header. Each one is read
 * back through CipherUtils.decrypt under the salt "android" on every call, and nothing is cached.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.resources;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.CipherUtils;

/**
 * Status texts of the pull-to-refresh header.
 */
public class RefreshStrings {
    public static String getPullText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getRefreshingText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getReleaseText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }
}
