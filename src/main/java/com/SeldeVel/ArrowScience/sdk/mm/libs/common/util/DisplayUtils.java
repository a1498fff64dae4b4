/*
 * Static dp-to-pixel conversion, rounded to nearest: 1 dp at density 2.75 gives 2.75 + 0.5 = 3.25,
 * so 3.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.util;

import android.content.Context;

/**
 * Converts sizes in dp to pixels of the given context's screen.
 */
public class DisplayUtils {

    public static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
