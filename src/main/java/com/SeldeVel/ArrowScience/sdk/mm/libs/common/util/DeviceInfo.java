/*
 * Process-wide singleton whose metrics come from the application context's resources on every
 * call, so conversions follow the current display.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and density of the device, read from the display metrics on each call so that a
 * rotation is seen.
 */
public class DeviceInfo {

    private static DeviceInfo instance;

    private final Context context;

    private DeviceInfo(Context context) {
        // Keeps the application context so the singleton does not hold an Activity; when that is
        // null, the given context is kept instead.
        Context app = context.getApplicationContext();
        this.context = app == null ? context : app;
    }

    /**
     * The context of the first call wins; later contexts are ignored.
     */
    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * The scale factor, e.g. 2.0 on a 320 dpi screen.
     */
    public float getDensity() {
        return metrics().density;
    }

    public int getDensityDpi() {
        return metrics().densityDpi;
    }

    public int dpToPx(int dp) {
        // Adds 0.5 before truncating to round to nearest: 10 dp at density 1.5 gives 15.0 + 0.5,
        // so 15; 3 dp gives 4.5 + 0.5, so 5.
        return (int) (toPxFloat(dp) + 0.5f);
    }

    public float toPxFloat(float dp) {
        return dp * metrics().density;
    }
}
