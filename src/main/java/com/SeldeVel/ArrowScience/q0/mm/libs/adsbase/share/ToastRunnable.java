/*
 * Shows one hint with the message at the bottom or the center of the screen, as chosen by gravity.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share;

import android.content.Context;
import android.view.Gravity;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.hint.HintViewFactory;

final class ToastRunnable implements Runnable {
    final int gravity;
    final Context context;
    final String message;

    ToastRunnable(int gravity, Context context, String message) {
        this.gravity = gravity;
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        // Any gravity other than BOTTOM or CENTER shows nothing.
        if (gravity == Gravity.BOTTOM) {
            HintViewFactory.createBottomHint(
                    context, message, 1).show();
        } else if (gravity == Gravity.CENTER) {
            HintViewFactory.createCenterHint(
                    context, message, 1).show();
        }
    }
}
