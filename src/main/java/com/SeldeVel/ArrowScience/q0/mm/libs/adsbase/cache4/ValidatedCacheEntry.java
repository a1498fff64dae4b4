/*
 * A Cacheable whose validity is fixed at construction: the key goes through
 * StringUtils.nullIfEmpty, and the entry is valid only when the result is non-null.
 * EntryCacheStore checks isValid before loading or saving, and sets the value and validity time
 * separately afterwards.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache4;

import com.SeldeVel.ArrowScience.vendor.mm.libs.common.prefs.Cacheable;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

public class ValidatedCacheEntry
  implements Cacheable
{
  private String cacheKey = null;
  private String serializedValue;
  private boolean valid = false;
  /**
   * Stays 0 unless setValidCacheTime is called.
   */
  private long validCacheTime;
  
  public ValidatedCacheEntry(String paramString)
  {
    this.cacheKey = StringUtils.nullIfEmpty(paramString);
    boolean bool;
    if (this.cacheKey != null) {
      bool = true;
    } else {
      bool = false;
    }
    this.valid = bool;
  }
  
  /**
   * Accepts any non-null string, including an empty one, but only when the entry has a key.
   */
  @Override
  public boolean deserialize(String paramString)
  {
    boolean bool;
    if ((this.cacheKey != null) && (paramString != null))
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
  
  public boolean isValid()
  {
    return this.valid;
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
  
  public void setValidCacheTime(long paramLong)
  {
    this.validCacheTime = paramLong;
  }
}
