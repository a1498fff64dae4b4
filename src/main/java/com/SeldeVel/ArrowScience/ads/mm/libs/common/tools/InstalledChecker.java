/*
 * Looks up packages through the PackageManager with no extra flags and treats any failure, such as
 * an unknown name, as not installed. isInstalled and getInfo both build on getPackageInfo. The
 * class also makes the install intent for an APK path and records APK paths with a timestamp.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.common.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.SeldeVel.ArrowScience.sdk.libs.common.system.AppPackageInfo;

import java.io.File;

/**
 * Asks the PackageManager about installed packages, and builds the installer intent for a
 * downloaded APK.
 */
public class InstalledChecker {

    /**
     * Null when the package is not installed.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    /**
     * Null when the package is not installed.
     */
    public static AppPackageInfo getInfo(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        // Wraps the raw info together with the PackageManager in an AppPackageInfo.
        return info == null ? null : new AppPackageInfo(context.getPackageManager(), info);
    }

    public static Intent createInstallIntent(String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        // Lets the installer be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Keeps the path of a downloaded APK, with the time it was recorded, in this class's
     * preferences.
     */
    public static void recordInstalledPath(Context context, String apkPath) {
        // The path is the key and the current time in milliseconds is the value, so recording the
        // same path again replaces its time. commit writes before returning.
        context.getSharedPreferences(InstalledChecker.class.getName(), Context.MODE_PRIVATE).edit()
                .putLong(apkPath, System.currentTimeMillis()).commit();
    }
}
