package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share;

import android.content.DialogInterface;

/**
 * Clears the pending info, the dialog and the channel for one share when its progress dialog is
 * cancelled, whether by the user or by onBitmapLoaded.
 */
class CancelListener implements DialogInterface.OnCancelListener {
    final ShareManager manager;
    final int uriHash;
    final int adHash;

    CancelListener(ShareManager manager, int uriHash, int adHash) {
        this.manager = manager;
        this.uriHash = uriHash;
        this.adHash = adHash;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        manager.pendingShares.remove(uriHash);
        manager.progressDialogs.remove(uriHash);
        manager.adChannels.delete(adHash);
    }
}
