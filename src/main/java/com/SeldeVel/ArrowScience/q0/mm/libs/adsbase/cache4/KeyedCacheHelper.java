/*
 * Stores and fetches string values in a separate lazily created EntryStore, using KeyedCacheEntry
 * objects keyed by the MD5 hash of the caller's key. Reads return null and writes return false on
 * null arguments or on any Throwable. That includes the case where the store failed to build and
 * is still null.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache4;

import android.content.Context;

import com.SeldeVel.ArrowScience.vendor.mm.libs.adsbase.Config;
import com.SeldeVel.ArrowScience.vendor.mm.libs.adsbase.storage.StorageKeys;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.Md5;
import com.SeldeVel.ArrowScience.vendor.mm.libs.common.prefs.EntryStore;

public class KeyedCacheHelper
{
  private static EntryStore sharedStore = null;
  
  /**
   * The entry is built with only the hashed key. The result is whatever value load left in the
   * entry, or null when load reports false.
   */
  public static String getValue(Context paramContext, String paramString)
  {
    String result = null;
    if ((paramContext != null) && (paramString != null)) {
      try
      {
        String str = Md5.hash(paramString);
        KeyedCacheEntry localKeyedCacheEntry = new KeyedCacheEntry(str);
        if (getSharedStore(paramContext).load(localKeyedCacheEntry)) {
          result = localKeyedCacheEntry.getSerializedValue();
        }
      }
      catch (Throwable localThrowable) {}
    }
    return result;
  }
  
  /**
   * Synchronized lazy creation from the first caller's Context. If construction throws, the field
   * stays null and the next call retries.
   */
  private static synchronized EntryStore getSharedStore(Context paramContext)
  {
    try
    {
      if (sharedStore == null) {
        sharedStore = new EntryStore(paramContext, Config.keyedStoreName(), StorageKeys.keyedStoreKey(paramContext), 0);
      }
    }
    catch (Throwable localThrowable) {}
    return sharedStore;
  }
  
  /**
   * paramLong becomes the entry's valid cache time. All three object arguments must be non-null,
   * or nothing is saved.
   */
  public static boolean putValue(Context paramContext, String paramString1, String paramString2, long paramLong)
  {
    boolean bool = false;
    if ((paramContext != null) && (paramString1 != null) && (paramString2 != null)) {
      try
      {
        String str = Md5.hash(paramString1);
        KeyedCacheEntry localKeyedCacheEntry = new KeyedCacheEntry(str, paramLong);
        localKeyedCacheEntry.setSerializedValue(paramString2);
        bool = getSharedStore(paramContext).save(localKeyedCacheEntry);
      }
      catch (Throwable localThrowable) {}
    }
    return bool;
  }
}
