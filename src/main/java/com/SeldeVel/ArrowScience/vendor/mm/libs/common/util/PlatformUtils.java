/*
 * Decides from the platform API level alone whether the compat toast path applies.
 */
package com.SeldeVel.ArrowScience.vendor.mm.libs.common.util;

import android.os.Build;

public class PlatformUtils {

    /**
     * True on platforms before 7.1 (API 25), where an app may still add its own toast window
     * (CustomToast); later ones only show the platform Toast.
     */
    public static boolean isCompatMode() {
        // Levels 24 and below give true; 25 itself gives false.
        return Build.VERSION.SDK_INT < 25;
    }
}
