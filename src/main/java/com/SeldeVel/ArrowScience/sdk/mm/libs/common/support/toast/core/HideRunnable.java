/*
 * Posted handler task that runs handleHide for the one CustomToast it belongs to.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.toast.core;

class HideRunnable implements Runnable {
    final CustomToast owner;

    HideRunnable(CustomToast owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handleHide();
    }
}
