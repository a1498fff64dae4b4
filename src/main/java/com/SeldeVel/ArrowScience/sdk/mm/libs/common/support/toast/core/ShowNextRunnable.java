/*
 * Handler task that advances the shared CustomToast queue through showNext.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.toast.core;

final class ShowNextRunnable implements Runnable {
    @Override
    public void run() {
        CustomToast.showNext();
    }
}
