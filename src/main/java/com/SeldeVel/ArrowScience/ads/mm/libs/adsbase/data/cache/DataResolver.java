/*
 * Subclasses supply an empty CacheData that judges stored JSON; resolveData swaps it in only when
 * it validates, otherwise returning the given default, also on null JSON or exceptions.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.data.cache;

import org.json.JSONObject;

public abstract class DataResolver {

    protected abstract CacheData createData();

    final CacheData resolveData(JSONObject json, CacheData defaultValue) {
        CacheData data = defaultValue;
        if (json != null) {
            try {
                CacheData dataNew = createData();
                if (dataNew.isValid(json)) {
                    data = dataNew;
                }
            } catch (Throwable e) {
            }
        }
        return data;
    }
}
