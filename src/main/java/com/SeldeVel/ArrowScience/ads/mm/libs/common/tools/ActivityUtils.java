/*
 * Fetches the activity and notification system services from a context and casts each to its
 * manager type, which is the type Android returns for these service names.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.common.tools;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;

/**
 * System services the library uses.
 */
public class ActivityUtils {

    public static ActivityManager getActivityManager(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
