/*
 * Offers two fixed placements for hints: the bottom after a 1500 ms delay, or the center at once,
 * both posted as a ToastRunnable.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share;

import android.content.Context;
import android.view.Gravity;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.tools.MainThread;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

/**
 * Posts hint messages through MainThread. Blank messages and the disabled state show nothing.
 */
public class Toaster {
    public static void showToast(Context context, String message) {
        showDelayed(context, message, Gravity.BOTTOM, 1500);
    }

    public static void showCenterToast(Context context, String message) {
        showDelayed(context, message, Gravity.CENTER, 0);
    }

    /**
     * No code in this class changes it, so the enabled check in showDelayed passes as long as
     * nothing else sets it.
     */
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void showDelayed(Context context, String message, int gravity, int delay) {
        // Any failure while posting is swallowed, so callers never see an exception from a hint.
        if (isEnabled()) {
            try {
                if (!StringUtils.isAnyBlank(message)) {
                    MainThread.getInstance().postDelayed(
                            new ToastRunnable(gravity, context, message), delay);
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
