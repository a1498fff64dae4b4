/*
 * Adds the dialog's close button to its root layout once run, after showSpot posts it with a
 * one-second delay, and slides it in over 500 ms on API 14 or later when the ad image exists. If
 * dismiss has already cleared rootLayout, or buildViews never made the button, the task does
 * nothing.
 */
package com.SeldeVel.ArrowScience.splash;

import android.os.Build;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.SpotAnimations;

class ShowCloseButtonTask implements Runnable {

    final SpotDialog spotDialog;

    ShowCloseButtonTask(SpotDialog spotDialog) {
        this.spotDialog = spotDialog;
    }

    @Override
    public void run() {
        try {
            if (this.spotDialog.rootLayout != null && this.spotDialog.closeButton != null) {
                this.spotDialog.rootLayout.addView(this.spotDialog.closeButton);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    try {
                        if (this.spotDialog.adImageView != null) {
                            SpotAnimations.slideIn(this.spotDialog.context, this.spotDialog.closeButton, 500L);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
        }

    }
}
