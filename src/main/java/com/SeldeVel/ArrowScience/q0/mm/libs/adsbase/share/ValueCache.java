/*
 * Keeps values in one static map; putIfAbsent stores a value only for a key not yet present.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share;

import java.util.HashMap;

public class ValueCache {
    private static HashMap cache = new HashMap();

    public static boolean putIfAbsent(String key, Object value) {
        try {
        if (!cache.containsKey(key))
            cache.put(key, value);
            // True is returned whether or not the key was new; false comes only from an exception.
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
