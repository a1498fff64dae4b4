package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model;

import android.content.Context;

public class JsValueStore {

    public static String getValueByType(Context context, int type) {
        String defaultValue = null;
        if (context != null) {
            try {
                context = context.getApplicationContext();
                switch (type) {
                    case 2:
                        String key1 = "asdfghijklmno";
                        defaultValue = JsSecureStore.getValue(context, key1, null);
                        break;
                    case 3:
                        String key2 = "asdfghijklmn";
                        defaultValue = JsSecureStore.getValue(context, key2, null);
                        break;
                    default:
                        break;
                }

            } catch (Throwable ignored) {

            }
        }
        return defaultValue;
    }

}
