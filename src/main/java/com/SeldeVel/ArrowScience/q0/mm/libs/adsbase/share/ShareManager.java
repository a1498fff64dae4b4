/*
 * Holds the state for shares that wait on a bitmap load and finishes them when BitmapDownloader
 * calls back. One shared instance keeps pending share info and progress dialogs keyed by the hash
 * of the load uri, and each ad's chosen channel keyed by the hash of its ad id. For image-based
 * shares, ShareDispatcher.share puts all three in place before starting the load; onBitmapLoaded
 * then sends the share and cancels the dialog, whose CancelListener drops all three entries.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.SeldeVel.ArrowScience.vendor.mm.libs.adsbase.res.ProgressStrings;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.listener.ImageLoadListener;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

public class ShareManager implements ImageLoadListener {
    private static ShareManager instance;

    private Context appContext;
    /**
     * Keys are String.hashCode values, so two different uris with the same hash share one slot.
     */
    SparseArray pendingShares;
    SparseArray progressDialogs;
    SparseIntArray adChannels;

    public synchronized static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    private ShareManager() {
        pendingShares = new SparseArray();
        progressDialogs = new SparseArray();
        adChannels = new SparseIntArray();
    }

    public void putShareInfo(String uri, ShareInfo shareInfo) {
        if (!StringUtils.isAnyBlank(uri)) {
            if (shareInfo != null) {
                pendingShares.put(uri.hashCode(), shareInfo);
            }
        }
    }

    public void init(Context context) {
        // Stored for the toasts and sends in onBitmapLoaded, which run without an Activity; it
        // must be set before a callback arrives.
        appContext = context.getApplicationContext();
    }


    public void setChannel(String adId, int channel) {
        if (!StringUtils.isAnyBlank(adId)) {
            adChannels.put(adId.hashCode(), channel);
        }
    }

    @Override
    public void onBitmapFailed(String uri) {
        // A failed load takes the same path as a missing bitmap: the failure toast, then the
        // dialog is cancelled.
        onBitmapLoaded(uri, null);
    }

    @Override
    public void onBitmapLoaded(String uri, Bitmap thumb) {
        int uriHash = uri.hashCode();
        ShareInfo shareInfo = (ShareInfo) pendingShares.get(uriHash);
        if (shareInfo != null) {
            int adHash = shareInfo.adId.hashCode();
            // -1 marks that no channel was recorded for this ad; in that case nothing is sent and
            // the dialog is left as it is.
            int channel = adChannels.get(adHash, -1);
            if (channel != -1) {
                if (thumb == null || thumb.isRecycled()) {
                    Toaster.showCenterToast(appContext, "当前分享失败，请稍后重试");
                } else {
                    // Other values send nothing.
                    switch (shareInfo.shareType) {
                        case 0:
                            ShareDispatcher.shareWebpage(appContext, channel, shareInfo, thumb);
                            break;
                        case 1:
                            ShareDispatcher.shareImage(appContext, channel, shareInfo, thumb);
                            break;
                    }

                }
                // Cancelling rather than dismissing makes the CancelListener run and clear the
                // entries for this share.
                ProgressDialog dialog = (ProgressDialog) progressDialogs.get(uriHash);
                if (dialog != null) {
                    dialog.cancel();
                }
            }
        }
    }

    public void showProgress(Activity activity, String uri, String adId) {
        if (activity == null) {
            return;
        }
        if (StringUtils.isAnyBlank(uri)) {
            return;
        }
        if (StringUtils.isAnyBlank(adId)) {
            return;
        }
        try {
            int uriHash = uri.hashCode();
            int adHash = adId.hashCode();
            ProgressDialog progressDialog = (ProgressDialog)
                    progressDialogs.get(uriHash);
            // A second request for the same uri reuses the stored dialog and only shows it again
            // if it is hidden.
            if (progressDialog != null) {
                if (!progressDialog.isShowing()) progressDialog.show();
                return;
            }

            progressDialog = new ProgressDialog(activity);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(ProgressStrings.getProgressMessage());
            progressDialog.setIcon(android.R.drawable.progress_indeterminate_horizontal);
            progressDialog.setOnCancelListener(new CancelListener(this, uriHash, adHash));
            progressDialog.show();
            progressDialogs.put(uriHash, progressDialog);
        } catch (Exception e) {
            return;
        }
    }
}
