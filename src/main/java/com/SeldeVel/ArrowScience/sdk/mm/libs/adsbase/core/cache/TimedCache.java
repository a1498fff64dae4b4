/*
 * Once-a-day gate kept in a private preferences file named after this class. For each key it
 * stores the number of the last local day that it let through.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class TimedCache {

    /**
     * True the first time a key is checked on a day (local time), false on later checks that day.
     */
    public static boolean checkDailyOnce(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(TimedCache.class.getName(), Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // Adding the zone offset before dividing by 86,400,000 ms counts days from local midnight.
        // At UTC+8, for example, 20:00 UTC and 01:00 UTC the next day both fall on the same local
        // day.
        long today = (now + java.util.TimeZone.getDefault().getOffset(now)) / 86400000L;
        if (prefs.getLong(key, -1L) == today) { return false; }
        // The day is recorded only when commit succeeds. A failed write returns false, and the
        // next check tries again.
        return prefs.edit().putLong(key, today).commit();
    }
}
