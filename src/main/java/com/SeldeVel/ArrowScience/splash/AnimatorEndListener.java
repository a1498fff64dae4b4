/*
 * Animator listener that dismisses the SpotDialog when the exit animation ends.
 */
package com.SeldeVel.ArrowScience.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Removes the spot once its exit animation ends.
 */
class AnimatorEndListener extends AnimatorListenerAdapter {

    final SpotDialog spotDialog;

    AnimatorEndListener(SpotDialog spotDialog) {
        this.spotDialog = spotDialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A cancelled animator also ends, so the dialog is dismissed then too.
        spotDialog.dismiss();
    }
}
