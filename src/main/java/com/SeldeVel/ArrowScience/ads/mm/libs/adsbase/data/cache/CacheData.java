/*
 * Extra entry data that writes itself to JSON and checks incoming JSON before it is accepted.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.data.cache;

import org.json.JSONObject;

/**
 * 缓存数据
 */
public interface CacheData {

    public JSONObject toJson();

    public boolean isValid(JSONObject json);
}
