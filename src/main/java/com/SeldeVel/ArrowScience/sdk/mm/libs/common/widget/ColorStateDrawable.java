/*
 * Background state list for BitmapButton: a translucent tint while enabled and pressed, fully
 * transparent otherwise.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

class ColorStateDrawable extends StateListDrawable {

    final BitmapButton owner;

    ColorStateDrawable(BitmapButton button) {
        super();
        owner = button;

        // Color 0 is ARGB with zero alpha, so nothing is drawn.
        ColorDrawable colorTransparent = new ColorDrawable(0);
        ColorDrawable colorPressed = new ColorDrawable( Color.parseColor("#661E90FF") );

        // Same state sets as View's PRESSED_ENABLED, ENABLED and EMPTY state sets
        addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, colorPressed);
        addState(new int[]{android.R.attr.state_enabled}, colorTransparent);
        // Catch-all for disabled and any other state; it must stay last, since the first matching
        // set wins.
        addState(new int[0], colorTransparent);
    }

}
