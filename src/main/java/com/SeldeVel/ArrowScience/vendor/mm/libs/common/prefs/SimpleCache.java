/*
 * A static map of named maps makes every SimpleCache with the same first argument share one map of
 * key to expiry and value. Each map is locked on itself while used. Expired values go only when
 * read.
 */
package com.SeldeVel.ArrowScience.vendor.mm.libs.common.prefs;

import java.util.HashMap;

/**
 * Values kept in memory for the process, each until its valid time is up (0 or less: for good).
 * Caches of the same name share their values.
 */
public class SimpleCache
{
  private static final HashMap stores = new HashMap();
  private final HashMap values;
  
  public SimpleCache(String paramString1, String paramString2)
  {
    // Looked up and created under the lock, so two caches of one name never get separate maps.
    synchronized (stores)
    {
      HashMap localHashMap = (HashMap)stores.get(paramString1);
      if (localHashMap == null)
      {
        localHashMap = new HashMap();
        stores.put(paramString1, localHashMap);
      }
      this.values = localHashMap;
    }
  }
  
  public String get(String paramString1, String paramString2)
  {
    synchronized (this.values)
    {
      // Each entry is a two-element array: the absolute expiry as a Long, then the value.
      Object[] arrayOfObject = (Object[])this.values.get(paramString1);
      if (arrayOfObject == null) {
        return paramString2;
      }
      long l = ((Long)arrayOfObject[0]).longValue();
      // Expiry 0 never ends; a past one removes the entry and returns the default.
      if ((l > 0L) && (l < System.currentTimeMillis()))
      {
        this.values.remove(paramString1);
        return paramString2;
      }
      return (String)arrayOfObject[1];
    }
  }
  
  public boolean put(String paramString1, String paramString2, long paramLong)
  {
    synchronized (this.values)
    {
      // 0 or less keeps the value for good; 2000 ms at time 10000 stores expiry 12000.
      long l = paramLong > 0L ? System.currentTimeMillis() + paramLong : 0L;
      this.values.put(paramString1, new Object[] { Long.valueOf(l), paramString2 });
      return true;
    }
  }
}
