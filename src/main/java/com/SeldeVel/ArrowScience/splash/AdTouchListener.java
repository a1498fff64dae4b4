/*
 * Records touch coordinates into SpotDialog.touchData under its down and up keys.
 */
package com.SeldeVel.ArrowScience.splash;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps where a touch on the spot went down and up, for the click report. It consumes nothing, so
 * the click still follows.
 */
class AdTouchListener implements View.OnTouchListener {

    final SpotDialog spotDialog;

    AdTouchListener(SpotDialog spotDialog) {
        this.spotDialog = spotDialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only down and up are stored; moves and cancels are ignored, so after a cancelled gesture
        // the up keys keep their earlier values.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Coordinates are relative to the touched view and truncated to whole pixels, e.g.
            // 120.7 becomes 120.
            spotDialog.touchData.put(spotDialog.touchDownXKey, (int) event.getX());
            spotDialog.touchData.put(spotDialog.touchDownYKey, (int) event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            spotDialog.touchData.put(spotDialog.touchUpXKey, (int) event.getX());
            spotDialog.touchData.put(spotDialog.touchUpYKey, (int) event.getY());
        }
        return false;
    }
}
