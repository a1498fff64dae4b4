/*
 * State list for BitmapButton that shows d1 while enabled, pressed or not, and d2 in every other
 * state.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

class BitmapStateDrawable extends StateListDrawable {

    final BitmapButton owner;

    BitmapStateDrawable(BitmapButton button, Drawable d1, Drawable d2) {
        super();
        owner = button;
        // Same state sets as View's PRESSED_ENABLED, ENABLED and EMPTY state sets
        addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, d1);
        addState(new int[]{android.R.attr.state_enabled}, d1);
        // The empty set matches any state, so it must stay last or it would hide the entries above
        // it.
        addState(new int[0], d2);
    }
}
