/*
 * Maps a numeric type to a stored string by reading one of two fixed keys from JsSecureStore
 * through the application context.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model;

import android.content.Context;

public class JsValueStore {

    /**
     * Returns null for a null context, for any type other than 2 or 3, when the key is absent, or
     * when an error is thrown. The context is switched to the application context before the store
     * is read.
     */
    public static String getValueByType(Context context, int type) {
        String value = null;
        if (context != null) {
            try {
                context = context.getApplicationContext();
                switch (type) {
                    case 2:
                        value = JsSecureStore.getValue(context, "asdfghijklmno", null);
                        break;
                    case 3:
                        value = JsSecureStore.getValue(context, "asdfghijklmn", null);
                        break;
                    default:
                        break;
                }

            } catch (Throwable ignored) {

            }
        }
        return value;
    }

}
