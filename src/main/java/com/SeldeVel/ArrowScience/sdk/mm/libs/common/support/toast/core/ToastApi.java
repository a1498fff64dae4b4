/*
 * Chainable toast settings plus show and cancel, for custom and platform toasts.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.toast.core;

public interface ToastApi {
    ToastApi setGravity(int gravity, int xOffset, int yOffset);
    ToastApi setDuration(long duration);
    void show();
    void cancel();
}
