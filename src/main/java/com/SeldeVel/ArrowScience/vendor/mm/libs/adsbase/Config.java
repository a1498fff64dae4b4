/*
 * Gives the names of the shared cache, the entry store and the keyed store, each computed on every
 * call through CipherUtils.decrypt.
 */
package com.SeldeVel.ArrowScience.vendor.mm.libs.adsbase;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.CipherUtils;

public class Config {
    public static String sharedCacheName() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String entryStoreName() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String keyedStoreName() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }
}
