/*
 * ToastApi backed by a single platform Toast, created once with empty text and reused for every
 * setting, show and cancel.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.toast.core;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class SystemToast implements ToastApi {

    private Context context;
    private Toast toast;

    public SystemToast(Context context) {
        this.context = context.getApplicationContext();
        // Built from the passed context, not from the application context stored above.
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    @Override
    public ToastApi setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    @Override
    public ToastApi setDuration(long duration) {
        // The long is cast to int for the platform Toast, so callers pass Toast.LENGTH_SHORT or
        // LENGTH_LONG rather than milliseconds.
        toast.setDuration((int) duration);
        return this;
    }

    public ToastApi setView(View view) {
        toast.setView(view);
        return this;
    }

    public ToastApi setText(String text) {
        toast.setText(text);
        return this;
    }

    @Override
    public void show() {
        if(toast != null) {
            toast.show();
        }
    }

    @Override
    public void cancel() {
        if(toast != null) {
            toast.cancel();
        }
    }
}
