/*
 * Supplies the default version string, computed anew on every call through CipherUtils.decrypt.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.support;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.CipherUtils;

public class ConfigDefaults {
    public static String getDefaultVersion() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }
}
