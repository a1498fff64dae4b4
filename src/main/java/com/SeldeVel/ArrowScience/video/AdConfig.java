/*
 * Holds process-wide static settings for the video ad view, plus three loaders that each fetch a
 * bitmap from a configured URL, or from a built-in default when that URL is blank. The fields are
 * plain mutable statics with no synchronization, so a view sees whatever values were set before it
 * reads them. VideoAdView reads loadTimeoutSeconds, rotateEnabled, closeListener and appKey. Each
 * loader swallows any exception and returns null in that case.
 */
package com.SeldeVel.ArrowScience.video;

import android.graphics.Bitmap;
import android.view.View;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.EncryptedStrings;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.image.BitmapLoader;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

public class AdConfig {
    public static final String appKey = EncryptedStrings.getAppKey();
    public static String weChatAppId = "";
    public static int videoType = 1;
    public static int retryCount = 2;
    public static int sourceType = 3;

    public static int limitSeconds = 11;

    /**
     * When true, VideoAdView animates its parent toward the new angle on each display rotation
     * change.
     */
    public static boolean rotateEnabled = false;
    public static boolean showClose = true;
    public static boolean showExitDialog = true;
    public static boolean showErrorTips = true;
    public static int apkClickMode = 1;
    public static String deviceId = EncryptedStrings.getDeviceId();

    public static String extendTips = "";

    /**
     * A value of zero or less means VideoAdView schedules no timeout timer.
     */
    public static int loadTimeoutSeconds = 0;

    public static boolean hideControlBar = false;

    public static boolean showInDialog = false;

    /**
     * When non-null, this replaces the view's own CloseClickListener on the close button.
     */
    public static View.OnClickListener closeListener;

    public static String closeBtnImageUrl = null;
    public static String loadingLogoUrl = null;
    public static String loadingImageUrl = null;

    public static Bitmap loadCloseBtnImage() {
        Bitmap res = null;
        try {
            // A blank URL selects the default source. A failed or throwing load leaves res null.
            if (StringUtils.isAnyBlank(closeBtnImageUrl)) {
                res = BitmapLoader.load(EncryptedStrings.getDefaultImageUrl());
            } else {
                res = BitmapLoader.load(closeBtnImageUrl);
            }
        } catch (Exception e) {
        }
        return res;
    }

    public static Bitmap loadLoadingLogo() {
        Bitmap res = null;
        try {
            if (StringUtils.isAnyBlank(loadingLogoUrl)) {
                res = BitmapLoader.load(EncryptedStrings.getDefaultEndImageUrl());
            } else {
                res = BitmapLoader.load(loadingLogoUrl);
            }
        } catch (Exception e) {
        }
        return res;
    }

    public static Bitmap loadLoadingImage() {
        Bitmap res = null;
        try {
            if (StringUtils.isAnyBlank(loadingImageUrl)) {
                res = BitmapLoader.load(EncryptedStrings.getDefaultCloseImageUrl());
            } else {
                res = BitmapLoader.load(loadingImageUrl);
            }
        } catch (Exception e) {
        }
        return res;
    }
}
