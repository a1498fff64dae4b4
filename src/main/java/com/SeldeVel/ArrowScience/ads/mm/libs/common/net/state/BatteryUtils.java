/*
 * Reads battery facts from the sticky battery broadcast, fetched anew on every call. Each getter
 * picks one extra from that broadcast and falls back to a fixed answer when no broadcast can be
 * had.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.common.net.state;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Battery state from the last (sticky) ACTION_BATTERY_CHANGED broadcast. Without one, the battery
 * counts as ok, not charging and full.
 */
public class BatteryUtils {

    private static Intent batteryIntent(Context context) {
        try {
            // A null receiver registers nothing and just returns the last sticky intent. Any
            // failure counts as having no intent.
            return context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * False only when the system reports the battery as low.
     */
    public static boolean isBatteryOk(Context context) {
        Intent intent = batteryIntent(context);
        return intent == null || !intent.getBooleanExtra(BatteryManager.EXTRA_BATTERY_LOW, false);
    }

    public static boolean isCharging(Context context) {
        Intent intent = batteryIntent(context);
        // EXTRA_PLUGGED is 0 when running on battery, so any power source counts as charging: AC,
        // USB or wireless.
        return intent != null && intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    /**
     * The BatteryManager.BATTERY_STATUS_* code as text, or null when unknown.
     */
    public static String getBatteryStatus(Context context) {
        Intent intent = batteryIntent(context);
        // For example, BATTERY_STATUS_CHARGING comes back as "2".
        return intent == null ? null : String.valueOf(intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                BatteryManager.BATTERY_STATUS_UNKNOWN));
    }

    /**
     * Charge in percent, 0..100.
     */
    public static int getBatteryLevel(Context context) {
        Intent intent = batteryIntent(context);
        if (intent == null) {
            return 100;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Scales the raw level to percent: a level of 45 on a scale of 50 gives 45 * 100 / 50 =
        // 90. A missing level or a scale of 0 or less gives 100.
        return level < 0 || scale <= 0 ? 100 : level * 100 / scale;
    }
}
