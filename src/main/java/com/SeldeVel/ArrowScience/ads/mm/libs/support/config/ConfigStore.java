/*
 * Stores the key that the host app hands over through SecurePrefs, in a file named after this
 * class, under the name "value". sessionId and isReady read it back. The other methods read the
 * host app's package info, the app that installed it and the device's ANDROID_ID from the system.
 * The package lookups turn any failure into null or 0.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.support.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.SeldeVel.ArrowScience.q0.mm.libs.common.prefs.SecurePrefs;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

/**
 * The host app's settings: the key it gives the library (kept encrypted through SecurePrefs) and
 * what the system tells about the app and device.
 */
public class ConfigStore {

    private static final String NAME = ConfigStore.class.getName();

    public static boolean setValue(Context context, String key) {
        // sessionId reads with the same file name, "value" and "key" arguments, so a change here
        // must be made there as well.
        return SecurePrefs.savePrefs(context, NAME, "value", key, "key");
    }

    /**
     * The key the host app gave, or null.
     */
    public static String sessionId(Context context) {
        return SecurePrefs.loadPrefs(context, NAME, "value", "key", null);
    }

    public static boolean isReady(Context context) {
        // Ready only when the stored key is present and not blank.
        return !StringUtils.isAnyBlank(sessionId(context));
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? null : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The app store that installed the host app, or null.
     */
    public static String getChannel(Context context) {
        try {
            return context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Throwable e) {
            return null;
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable e) {
            return null;
        }
    }
}
