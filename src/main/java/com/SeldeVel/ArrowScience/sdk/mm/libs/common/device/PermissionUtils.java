/*
 * Checks whether the app's own manifest requests particular permissions, with one helper per
 * permission, all going through isDeclared. Only the declaration is looked at, not whether the
 * user has granted the permission at runtime.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Whether the host app's manifest asks for the permissions the library needs.
 */
public class PermissionUtils {

    public static boolean hasInternetPermission(Context context) {
        return isDeclared(context, "android.permission.INTERNET");
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return isDeclared(context, "android.permission.READ_PHONE_STATE");
    }

    public static boolean hasNetworkStatePermission(Context context) {
        return isDeclared(context, "android.permission.ACCESS_NETWORK_STATE");
    }

    public static boolean hasWifiStatePermission(Context context) {
        return isDeclared(context, "android.permission.ACCESS_WIFI_STATE");
    }

    public static boolean hasStoragePermission(Context context) {
        return isDeclared(context, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static boolean hasOverlayPermission(Context context) {
        return isDeclared(context, "android.permission.SYSTEM_ALERT_WINDOW");
    }

    private static boolean isDeclared(Context context, String permission) {
        try {
            // GET_PERMISSIONS makes the returned package info include requestedPermissions, which
            // this loop reads.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            // null when the manifest requests no permissions, which reads as not declared. Any
            // failure also gives false.
            if (info.requestedPermissions != null) {
                for (String p : info.requestedPermissions) {
                    // An exact, case-sensitive match on the full permission name.
                    if (permission.equals(p)) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
        }
        return false;
    }
}
