/*
 * Exposes five static getters. Each returns the result of CipherUtils.decrypt called with the same
 * literal arguments, so every getter passes identical input, and the class keeps no state.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.common;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.CipherUtils;

public class StringTable {
    public static String getKeyA() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getKeyB() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getKeyC() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getKeyD() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getKeyE() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }
}
