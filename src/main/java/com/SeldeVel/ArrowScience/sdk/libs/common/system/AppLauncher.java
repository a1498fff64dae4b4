/*
 * Static helpers that ask the PackageManager for launch intents, package info and signatures, and
 * ask the ActivityManager for running processes. The lookups catch every Throwable and answer
 * false, so a missing package or a refused query reads the same as a negative result. Starting an
 * app always goes through getLaunchIntent. The methods that take a flag pass the caller's
 * PackageManager flags on unchanged.
 */
package com.SeldeVel.ArrowScience.sdk.libs.common.system;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;

import java.util.List;

/**
 * Looks up other apps through the PackageManager and ActivityManager, and starts them. The flag
 * the pages pass is the PackageManager flags of the lookup.
 */
public class AppLauncher {

    /**
     * The app's launcher intent, or null when it has none.
     */
    public static Intent getLaunchIntent(Context context, String packageName) {
        // getLaunchIntentForPackage resolves the package's launcher activity.
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    /**
     * Starts the app at its launcher activity; does nothing when it has none.
     */
    public static void launch(Context context, String packageName) {
        Intent intent = getLaunchIntent(context, packageName);
        if (intent != null) {
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as the
            // application or a service, start the activity. Without it, startActivity from such a
            // context fails.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The form the ad pages use once the ad's image has loaded: starts the app they name, like
     * launch(Context, String).
     */
    public static void launch(Context context, String packageName, String tag, Bitmap icon) {
        // tag and icon are accepted but not used.
        launch(context, packageName);
    }

    public static boolean isInstalled(Context context, String packageName, int flag) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and the
        // catch turns that into false.
        try {
            return context.getPackageManager().getPackageInfo(packageName, flag) != null;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * True when a running process that this app may see belongs to the package.
     */
    public static boolean isRunning(Context context, String packageName, int flag) {
        try {
            List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pkgList != null) {
                        // One process can list several packages that share it, so every entry of
                        // pkgList is compared.
                        for (String pkg : process.pkgList) {
                            if (packageName.equals(pkg)) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * True when one of the package's signing certificates, as Signature.toCharsString() gives it,
     * equals the given text (case ignored).
     */
    public static boolean checkSignature(Context context, String packageName, int flag, String signature) {
        try {
            // GET_SIGNATURES is OR-ed into the caller's flags, so the signatures array is filled
            // whatever flags were passed.
            Signature[] signatures = context.getPackageManager().getPackageInfo(packageName,
                    flag | PackageManager.GET_SIGNATURES).signatures;
            // A null expected text or a null signatures array falls through to false.
            if (signatures != null && signature != null) {
                for (Signature s : signatures) {
                    if (signature.equalsIgnoreCase(s.toCharsString())) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
        }
        return false;
    }
}
