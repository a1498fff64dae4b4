/*
 * Caches one ad config per ad id in PrefsStore, under the MD5 hash of the id, with the stored JSON
 * run through XorCipher using that same hash as its key. saveAd and loadAd must derive the key the
 * same way for a saved entry to be found again.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share;

import android.content.Context;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsConfig;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.Md5;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.prefs.PrefsStore;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;
import com.SeldeVel.ArrowScience.ads.mm.libs.support.cipher.XorCipher;

public class AdCache {
    /**
     * Returns the config only when a non-blank entry decrypts and parses into a config whose
     * isComplete is true; any exception, or an incomplete parse, gives null.
     */
    public static JsConfig loadAd(Context context, String adId) {
        try {
            JsConfig config = new JsConfig();
            String key = Md5.hash(adId);
            String cached = PrefsStore.get(context, key, null);
            if (!StringUtils.isAnyBlank(cached)) {
                config.parseJson(XorCipher.decrypt(cached, key));
                if (config.isComplete()) return config;
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static boolean saveAd(Context context, String adId, JsConfig config) {
        boolean saved = false;
        try {
            String key = Md5.hash(adId);
            saved = PrefsStore.put(context, key, XorCipher.encrypt(config.toJson(), key), 21600 * 1000L);
        } catch (Exception e){}
        return saved;
    }
}
