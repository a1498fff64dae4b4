package com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.res;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.CipherUtils;

/**
 * Texts of the ad browser's title bar.
 */
public class AdsStrings {
    public static String getLogoText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }
}
