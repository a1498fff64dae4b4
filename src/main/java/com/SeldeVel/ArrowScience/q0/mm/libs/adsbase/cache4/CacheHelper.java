/*
 * Reads and writes string values in one lazily created SimpleCache, keying each value by the MD5
 * hash of the caller's key instead of the key itself. Both public methods catch every Throwable. A
 * failed read falls back to the caller's default, and a failed write reports false.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache4;

import android.content.Context;

import com.SeldeVel.ArrowScience.vendor.mm.libs.adsbase.Config;
import com.SeldeVel.ArrowScience.vendor.mm.libs.adsbase.storage.StorageKeys;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.Md5;
import com.SeldeVel.ArrowScience.vendor.mm.libs.common.prefs.SimpleCache;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

public class CacheHelper
{
  /**
   * Created on first use by getSharedCache. It stays null if construction throws, so the next call
   * tries to build it again.
   */
  private static SimpleCache sharedCache = null;
  
  /**
   * Returns the default when the key is null or empty, when the hash comes back empty, or when
   * anything throws. Otherwise it returns what the cache gives for the hashed key, with the same
   * default as the cache's fallback.
   */
  public static String getCachedValue(Context paramContext, String paramString1, String paramString2)
  {
    String str1 = paramString2;
    try
    {
      if (StringUtils.nullIfEmpty(paramString1) != null)
      {
        // Values are stored under the hashed key
        String str2 = Md5.hash(paramString1);
        if (!StringUtils.isAnyEmpty(str2)) {
          str1 = getSharedCache(paramContext).get(str2, paramString2);
        }
      }
    }
    catch (Throwable localThrowable)
    {
      str1 = paramString2;
    }
    return str1;
  }
  
  /**
   * Synchronized so that concurrent first calls build only one cache. If the constructor throws,
   * null is returned, and the caller's own catch turns the resulting exception into the default or
   * false.
   */
  private static synchronized SimpleCache getSharedCache(Context paramContext)
  {
    try
    {
      if (sharedCache == null) {
        sharedCache = new SimpleCache(Config.sharedCacheName(), StorageKeys.sharedCacheKey(paramContext));
      }
    }
    catch (Throwable localThrowable) {}
    return sharedCache;
  }
  
  /**
   * A null value is never stored. paramLong is passed to SimpleCache.put unchanged, and the method
   * returns what put returns.
   */
  public static boolean putCachedValue(Context paramContext, String paramString1, String paramString2, long paramLong)
  {
    boolean bool = false;
    try
    {
      if (StringUtils.nullIfEmpty(paramString1) != null)
      {
        String str = Md5.hash(paramString1);
        if ((!StringUtils.isAnyEmpty(str)) && (paramString2 != null)) {
          bool = getSharedCache(paramContext).put(str, paramString2, paramLong);
        }
      }
    }
    catch (Throwable localThrowable)
    {
      bool = false;
    }
    return bool;
  }
}
