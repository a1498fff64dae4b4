/*
 * Posted handler task that runs handleShow for the one CustomToast it belongs to.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.toast.core;

class ShowRunnable implements Runnable {
    final CustomToast owner;

    ShowRunnable(CustomToast owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handleShow();
    }
}
