/*
 * Stores Cacheable records in one SharedPreferences file. save serializes a record, scrambles its
 * UTF-8 bytes with Codec under this store's key and seed, and hands them to Storage, which writes
 * them with an expiry; load runs the same steps back. An expired record is dropped only when a
 * read finds it. Reading needs the same key and seed as writing, or deserialize gets scrambled
 * text.
 */
package com.SeldeVel.ArrowScience.vendor.mm.libs.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.SeldeVel.ArrowScience.q0.mm.libs.common.prefs.TimedPayload;

import java.util.List;

/**
 * Keeps Cacheable records in preferences, encoded with Codec, each until its valid time is up
 * (a valid time of 0 or less keeps it for good).
 */
public class EntryStore
{
  private final Storage storage;
  private final String codecKey;
  private final int codecSeed;
  
  public EntryStore(Context paramContext, String paramString1, String paramString2, int paramInt)
  {
    // The file is private to the app and named by the second argument.
    this.storage = new Storage(paramContext.getSharedPreferences(paramString1, Context.MODE_PRIVATE));
    this.codecKey = paramString2;
    this.codecSeed = paramInt;
  }
  
  public String getCodecKey()
  {
    return this.codecKey;
  }
  
  public int getCodecSeed()
  {
    return this.codecSeed;
  }
  
  public Storage getStorage()
  {
    return this.storage;
  }
  
  public boolean contains(String paramString)
  {
    // Goes through Storage.get, so an expired record counts as absent and is removed as a side
    // effect.
    return (paramString != null) && (this.storage.get(paramString) != null);
  }
  
  public boolean load(Cacheable paramCacheable)
  {
    try
    {
      // Any exception, from storage, decoding or deserialize, is caught and gives false.
      byte[] arrayOfByte = this.storage.get(paramCacheable.getCacheKey());
      if (arrayOfByte != null) {
        // The result is what deserialize reports, so a record it rejects also gives false.
        return paramCacheable.deserialize(new String(Codec.decode(arrayOfByte, this.codecKey, this.codecSeed), "UTF-8"));
      }
    }
    catch (Throwable localThrowable) {}
    return false;
  }
  
  public boolean save(Cacheable paramCacheable)
  {
    try
    {
      String str = paramCacheable.serialize();
      // A record with no key or no text is not written and gives false.
      if ((paramCacheable.getCacheKey() != null) && (str != null)) {
        // The record's valid time is passed on as the length of its life; 0 or less never expires.
        return this.storage.put(paramCacheable.getCacheKey(), Codec.encode(str.getBytes("UTF-8"), this.codecKey, this.codecSeed), paramCacheable.getValidCacheTime_ms());
      }
    }
    catch (Throwable localThrowable) {}
    return false;
  }
  
  /**
   * Each record is kept as "expiry time:Base64 of the bytes"; an expiry of 0 never comes.
   */
  public static class Storage
  {
    private final SharedPreferences prefs;
    
    Storage(SharedPreferences paramSharedPreferences)
    {
      this.prefs = paramSharedPreferences;
    }
    
    byte[] get(String paramString)
    {
      String str = this.prefs.getString(paramString, null);
      if (str == null) {
        return null;
      }
      // Everything before the first colon is the expiry; Base64 never contains a colon, so the
      // split is unambiguous.
      int i = str.indexOf(':');
      long l = Long.parseLong(str.substring(0, i));
      // An expiry of 0 never ends; a past one removes the entry, e.g. written at 1000 with valid
      // time 500, it reads back null from 1501 on.
      if ((l > 0L) && (l < System.currentTimeMillis()))
      {
        // commit writes at once, so the removal is stored before null is returned.
        this.prefs.edit().remove(paramString).commit();
        return null;
      }
      return Base64.decode(str.substring(i + 1), Base64.NO_WRAP);
    }
    
    boolean put(String paramString, byte[] paramArrayOfByte, long paramLong)
    {
      // One edit per record, committed at once; the result is commit's success.
      return write(this.prefs.edit(), paramString, paramArrayOfByte, paramLong).commit();
    }
    
    // The long of each record is its valid time
    public boolean putAll(List paramList)
    {
      // All records share one editor and a single commit.
      SharedPreferences.Editor localEditor = this.prefs.edit();
      for (int i = 0; i < paramList.size(); i++)
      {
        // Each element must be a TimedPayload, or the cast throws.
        TimedPayload localTimedPayload = (TimedPayload)paramList.get(i);
        write(localEditor, localTimedPayload.getKey(), localTimedPayload.getData(), localTimedPayload.getValidTime());
      }
      return localEditor.commit();
    }
    
    private static SharedPreferences.Editor write(SharedPreferences.Editor paramEditor, String paramString, byte[] paramArrayOfByte, long paramLong)
    {
      // A positive valid time becomes an absolute time: 60000 at time 1000 stores 61000; 0 or less
      // stores 0.
      long l = paramLong > 0L ? System.currentTimeMillis() + paramLong : 0L;
      return paramEditor.putString(paramString, l + ":" + Base64.encodeToString(paramArrayOfByte, Base64.NO_WRAP));
    }
  }
}
