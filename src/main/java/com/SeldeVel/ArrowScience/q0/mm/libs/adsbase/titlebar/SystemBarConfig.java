/*
 * Reports the status bar height and the navigation bar size and position for one activity. It
 * looks up the platform's android dimen and bool resources by name. Orientation and smallest width
 * are captured once in the constructor, so an instance built before a rotation keeps the old
 * orientation.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.titlebar;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

/**
 * Sizes of the system bars of an activity's screen, read from the platform's dimensions.
 */
class SystemBarConfig {

    private final Activity activity;
    private final Resources res;
    private final boolean inPortrait;
    private final float smallestWidthDp;

    SystemBarConfig(Activity activity, boolean statusTranslucent, boolean navTranslucent) {
        this.activity = activity;
        res = activity.getResources();
        inPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        DisplayMetrics dm = res.getDisplayMetrics();
        // Smallest side in dp: 1080x2340 px at density 3.0 gives 360, below the 600 that
        // isNavBarBottom treats as a tablet.
        smallestWidthDp = Math.min(dm.widthPixels, dm.heightPixels) / dm.density;
    }

    private int dimen(String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, so a missing dimen reads as 0
        // px.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * "1" in qemu.hw.mainkeys means hardware keys, "0" forces a navigation bar.
     */
    boolean hasNavigationBar() {
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            boolean has = res.getBoolean(id);
            if ("1".equals(SystemBarTintManager.mainKeysValue)) {
                has = false;
            } else if ("0".equals(SystemBarTintManager.mainKeysValue)) {
                has = true;
            }
            return has;
        }
        // When the platform flag is missing, a device with a permanent menu key is taken to have
        // no on-screen navigation bar.
        return !ViewConfiguration.get(activity).hasPermanentMenuKey();
    }

    int getStatusBarHeight() {
        return dimen("status_bar_height");
    }

    int getNavBarHeight() {
        return hasNavigationBar() ? dimen(inPortrait ? "navigation_bar_height" : "navigation_bar_height_landscape") : 0;
    }

    int getNavBarWidth() {
        return hasNavigationBar() ? dimen("navigation_bar_width") : 0;
    }

    /**
     * Phones in landscape put the navigation bar at the side; tablets keep it at the bottom.
     */
    boolean isNavBarBottom() {
        return smallestWidthDp >= 600 || inPortrait;
    }
}
