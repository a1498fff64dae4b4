/*
 * Provides the progress message, computed through CipherUtils.decrypt each time it is asked for.
 */
package com.SeldeVel.ArrowScience.vendor.mm.libs.adsbase.res;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.CipherUtils;

/**
 * Text of the progress dialog shown while a share loads its image.
 */
public class ProgressStrings {
    public static String getProgressMessage() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }
}
