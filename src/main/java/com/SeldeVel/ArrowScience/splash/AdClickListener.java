/*
 * One listener shared by the spot's views, routing each click to SpotDialog by which view was
 * clicked.
 */
package com.SeldeVel.ArrowScience.splash;

import android.view.View;

/**
 * Clicks on the spot: the close button hides it, the disclaimer button (id 10004) goes on to the ad
 * and the image follows the click mode.
 */
class AdClickListener implements View.OnClickListener {

    final SpotDialog spotDialog;

    AdClickListener(SpotDialog spotDialog) {
        this.spotDialog = spotDialog;
    }

    @Override
    public void onClick(View view) {
        // The close button is matched by identity before the id test; every view that is neither
        // falls to handleAdMode.
        if (view == spotDialog.closeButton) {
            spotDialog.hideWithAnimation();
        } else if (view.getId() == 10004) {
            spotDialog.performSpotClick();
        } else {
            spotDialog.handleAdMode();
        }
    }
}
