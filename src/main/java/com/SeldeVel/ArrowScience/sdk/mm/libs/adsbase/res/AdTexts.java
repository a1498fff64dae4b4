/*
 * Accessors for display texts. Each one decrypts through CipherUtils.decrypt with "android" as the
 * second argument on every call. Apart from the loading and error texts, they come as six default
 * and regional pairs, so a selector picks one method of each pair.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.res;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.CipherUtils;

/**
 * Texts shown by the ad views; the regional variants are picked by AdTextSelector.
 */
public class AdTexts {
    /**
     * The loading and error texts have no regional variant and are used as they are.
     */
    public static String getLoadingText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String getErrorTips() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    /**
     * Each variant is its own method, so a caller chooses both the text and the variant by which
     * method it calls. The result is not cached, so a view that redraws often can keep the
     * returned text.
     */
    public static String firstDefaultText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String firstRegionalText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String secondDefaultText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String secondRegionalText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String thirdDefaultText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String thirdRegionalText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String fourthDefaultText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String fourthRegionalText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String fifthDefaultText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String fifthRegionalText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String sixthDefaultText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }

    public static String sixthRegionalText() {
        return CipherUtils.decrypt("", "android", "".getBytes());
    }
}
