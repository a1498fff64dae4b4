/*
 * Runnable that hides the SpotDialog with its exit animation, as the close button does.
 */
package com.SeldeVel.ArrowScience.splash;

/**
 * The spot's hide task: hides it with its exit animation.
 */
class ShowTimeoutRunnable implements Runnable {

    final SpotDialog spotDialog;

    ShowTimeoutRunnable(SpotDialog spotDialog) {
        this.spotDialog = spotDialog;
    }

    @Override
    public void run() {
        spotDialog.hideWithAnimation();
    }
}
