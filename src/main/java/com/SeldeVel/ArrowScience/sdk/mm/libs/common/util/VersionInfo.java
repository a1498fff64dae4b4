/*
 * Static readers of the running platform's API level and of the targetSdkVersion the host app
 * declares; the two can differ.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.util;

import android.content.Context;
import android.os.Build;

/**
 * The platform level and the level the host app targets.
 */
public class VersionInfo {

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
