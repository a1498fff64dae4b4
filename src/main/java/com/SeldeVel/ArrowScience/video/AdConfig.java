package com.SeldeVel.ArrowScience.video;

import android.graphics.Bitmap;
import android.view.View;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.EncryptedStrings;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.image.BitmapLoader;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

public class AdConfig {
    public static final String appKey = EncryptedStrings.getAppKey();
    public static String adTag = "";
    public static int videoType = 1;
    public static int retryCount = 2;
    public static int sourceType = 3;

    public static int limitSeconds = 11;

    public static boolean rotateEnabled = false;
    public static boolean showClose = true;
    public static boolean showProgress = true;
    public static boolean allowSkip = true;
    public static int orientation = 1;
    public static String deviceId = EncryptedStrings.getDeviceId();

    public static String sessionId = "";

    public static int autoCloseSeconds = 0;

    public static boolean compactMode = false;

    public static boolean testMode = false;

    public static View.OnClickListener closeListener;

    public static String imageUrl = null;
    public static String endImageUrl = null;
    public static String closeImageUrl = null;

    public static Bitmap loadImage() {
        Bitmap res = null;
        try {
            if (StringUtils.isAnyBlank(imageUrl)) {
                res = BitmapLoader.load(EncryptedStrings.getDefaultImageUrl());
            } else {
                res = BitmapLoader.load(imageUrl);
            }
        } catch (Exception e) {
        }
        return res;
    }

    public static Bitmap loadIconImage() {
        Bitmap res = null;
        try {
            if (StringUtils.isAnyBlank(endImageUrl)) {
                res = BitmapLoader.load(EncryptedStrings.getDefaultEndImageUrl());
            } else {
                res = BitmapLoader.load(endImageUrl);
            }
        } catch (Exception e) {
        }
        return res;
    }

    public static Bitmap loadCloseImage() {
        Bitmap res = null;
        try {
            if (StringUtils.isAnyBlank(closeImageUrl)) {
                res = BitmapLoader.load(EncryptedStrings.getDefaultCloseImageUrl());
            } else {
                res = BitmapLoader.load(closeImageUrl);
            }
        } catch (Exception e) {
        }
        return res;
    }
}
