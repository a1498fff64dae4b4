package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share;

import android.content.DialogInterface;

/**
 * Clears the pending info, the dialog and the channel for one share when its progress dialog is
 * cancelled, whether by the user or by onBitmapLoaded. key is the uri hash and typeKey the ad id
 * hash.
 */
class CancelListener implements DialogInterface.OnCancelListener {
    final ShareManager manager;
    final int key;
    final int typeKey;

    CancelListener(ShareManager manager, int key, int typeKey) {
        this.manager = manager;
        this.key = key;
        this.typeKey = typeKey;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        manager.pendingShares.remove(key);
        manager.progressDialogs.remove(key);
        manager.adChannels.delete(typeKey);
    }
}
