/*
 * Gives the keys of the shared cache, entry store and keyed store, each computed on every call
 * through CipherUtils.decrypt with the host app's package name as an argument.
 */
package com.SeldeVel.ArrowScience.vendor.mm.libs.adsbase.storage;

import android.content.Context;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.CipherUtils;

public class StorageKeys {
    public static String sharedCacheKey(Context context) {
        return CipherUtils.decrypt("", context.getPackageName(), "".getBytes());
    }

    public static String entryStoreKey(Context context) {
        return CipherUtils.decrypt("", context.getPackageName(), "".getBytes());
    }

    public static String keyedStoreKey(Context context) {
        return CipherUtils.decrypt("", context.getPackageName(), "".getBytes());
    }
}
