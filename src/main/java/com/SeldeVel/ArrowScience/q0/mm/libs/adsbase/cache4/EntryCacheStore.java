/*
 * Persists ValidatedCacheEntry objects in an EntryStore whose name and key come from Config and
 * StorageKeys, reached through a lazily created shared instance. Single entries go through the
 * inherited load and save. saveEntries instead encodes each entry's UTF-8 bytes with Codec, using
 * the store's codec key and seed, wraps them in TimedPayload records and writes them with one
 * putAll call on the storage. Every method catches Throwable and reports failure as false or null.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache4;

import android.content.Context;

import com.SeldeVel.ArrowScience.vendor.mm.libs.adsbase.Config;
import com.SeldeVel.ArrowScience.vendor.mm.libs.adsbase.storage.StorageKeys;
import com.SeldeVel.ArrowScience.vendor.mm.libs.common.prefs.Codec;
import com.SeldeVel.ArrowScience.vendor.mm.libs.common.prefs.EntryStore;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.prefs.TimedPayload;

import java.util.ArrayList;
import java.util.List;

public class EntryCacheStore
  extends EntryStore
{
  /**
   * Set by getInstance. It stays null if the constructor throws, so a later call retries.
   */
  private static EntryCacheStore instance = null;
  
  public EntryCacheStore(Context paramContext)
  {
    super(paramContext, Config.entryStoreName(), StorageKeys.entryStoreKey(paramContext), 0);
  }
  
  /**
   * Synchronized so that only one instance is built. Only the Context of the first successful call
   * is used to build it; later Contexts are ignored.
   */
  public static synchronized EntryCacheStore getInstance(Context paramContext)
  {
    try
    {
      if (instance == null) {
        instance = new EntryCacheStore(paramContext);
      }
    }
    catch (Throwable localThrowable) {}
    return instance;
  }
  
  /**
   * Any exception from contains is reported as false, the same as a missing key.
   */
  public boolean hasEntry(String paramString)
  {
    boolean bool = false;
    try
    {
      bool = contains(paramString);
    }
    catch (Throwable localThrowable) {}
    return bool;
  }
  
  /**
   * Returns null when the key is null or empty (the entry is invalid and load is never called),
   * when load reports false, or on any exception. Otherwise it returns the entry filled in by
   * load.
   */
  public ValidatedCacheEntry loadEntry(String paramString)
  {
    ValidatedCacheEntry localValidatedCacheEntry = null;
    try
    {
      ValidatedCacheEntry localEntry = new ValidatedCacheEntry(paramString);
      if ((localEntry.isValid()) && (load(localEntry))) {
        localValidatedCacheEntry = localEntry;
      }
    }
    catch (Throwable localThrowable) {}
    return localValidatedCacheEntry;
  }
  
  // Encodes every valid entry and writes them to storage as one batch
  public boolean saveEntries(List paramList)
  {
    boolean bool;
    if (paramList == null)
    {
      bool = false;
    }
    else
    {
      bool = false;
      try
      {
        // An empty list returns false without touching storage.
        if (paramList.size() <= 0)
        {
          bool = false;
        }
        else
        {
          List localList = null;
          // Each element has its own try. A wrong element type or an encoding failure skips only
          // that element, and the rest are still collected.
          for (int i = 0; i < paramList.size(); i++) {
            try
            {
              ValidatedCacheEntry localValidatedCacheEntry = (ValidatedCacheEntry)paramList.get(i);
              // Null elements, entries with an empty key and entries without a value are skipped.
              if ((localValidatedCacheEntry != null) && (localValidatedCacheEntry.isValid()) && (localValidatedCacheEntry.getSerializedValue() != null))
              {
                byte[] arrayOfByte = localValidatedCacheEntry.getSerializedValue().getBytes("UTF-8");
                if (arrayOfByte != null)
                {
                  byte[] encoded = Codec.encode(arrayOfByte, getCodecKey(), getCodecSeed());
                  if (encoded != null)
                  {
                    if (localList == null) {
                      localList = new ArrayList();
                    }
                    // The record carries the entry's valid cache time. For an entry whose time was
                    // never set, this is 0, the default long value.
                    TimedPayload localRecord = new TimedPayload(localValidatedCacheEntry.getCacheKey(), encoded, localValidatedCacheEntry.getValidCacheTime_ms());
                    localList.add(localRecord);
                  }
                }
              }
            }
            catch (Throwable localThrowable1) {}
          }
          // The list is created only when the first entry encodes, so a null list means nothing
          // qualified. Example: three entries where two lack values give a one-record putAll, and
          // its result is returned.
          bool = localList == null ? false : localList.size() <= 0 ? false : getStorage().putAll(localList);
        }
      }
      catch (Throwable localThrowable2) {}
    }
    return bool;
  }
  
  /**
   * The time and the value are set before the inherited save, so the saved entry carries both. An
   * empty or null key returns false without saving.
   */
  public boolean saveEntry(String paramString1, String paramString2, long paramLong)
  {
    boolean bool = false;
    try
    {
      ValidatedCacheEntry localEntry = new ValidatedCacheEntry(paramString1);
      if (localEntry.isValid())
      {
        localEntry.setValidCacheTime(paramLong);
        localEntry.setSerializedValue(paramString2);
        bool = save(localEntry);
      }
    }
    catch (Throwable localThrowable) {}
    return bool;
  }
}
