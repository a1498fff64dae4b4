/*
 * A Cacheable holding a key, a string value and a validity time; serialize and deserialize simply
 * pass the value string through. Unlike ValidatedCacheEntry, it performs no check on the key.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache4;

import com.SeldeVel.ArrowScience.vendor.mm.libs.common.prefs.Cacheable;

public class KeyedCacheEntry
  implements Cacheable
{
  private String cacheKey = null;
  private String serializedValue = null;
  /**
   * Stays -1 when the one-argument constructor is used, as KeyedCacheHelper.getValue does for
   * loads.
   */
  private long validCacheTime = -1L;
  
  public KeyedCacheEntry(String paramString)
  {
    this.cacheKey = paramString;
  }
  
  public KeyedCacheEntry(String paramString, long paramLong)
  {
    this.cacheKey = paramString;
    this.validCacheTime = paramLong;
  }
  
  /**
   * Rejects null and empty strings, keeping the previous value and returning false.
   */
  @Override
  public boolean deserialize(String paramString)
  {
    boolean bool;
    if ((paramString != null) && (paramString.length() > 0))
    {
      this.serializedValue = paramString;
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }
  
  @Override
  public String getCacheKey()
  {
    return this.cacheKey;
  }
  
  public String getSerializedValue()
  {
    return this.serializedValue;
  }
  
  @Override
  public long getValidCacheTime_ms()
  {
    return this.validCacheTime;
  }
  
  @Override
  public String serialize()
  {
    return this.serializedValue;
  }
  
  public void setSerializedValue(String paramString)
  {
    this.serializedValue = paramString;
  }
}
