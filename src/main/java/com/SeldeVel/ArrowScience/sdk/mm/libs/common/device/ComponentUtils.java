/*
 * Checks whether the app's manifest declares a given activity, service or receiver class by asking
 * the PackageManager for its info. Each check returns false when the component is not found, so
 * callers can test before starting a component that isn't declared.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the host app's manifest declares a component of the library.
 */
public class ComponentUtils {

    public static boolean hasActivity(Context context, Class<?> cls) {
        try {
            // The ComponentName pairs the context's own package with the class name, so only
            // components of this app are looked up.
            return context.getPackageManager().getActivityInfo(new ComponentName(context, cls), 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasService(Context context, Class<?> cls) {
        try {
            return context.getPackageManager().getServiceInfo(new ComponentName(context, cls), 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasReceiver(Context context, Class<?> cls) {
        try {
            return context.getPackageManager().getReceiverInfo(new ComponentName(context, cls), 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
