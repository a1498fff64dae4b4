/*
 * Runnable that drops the SpotManager's stored last response and cached data when
 * CacheFiles.checkLimit(50) returns true; otherwise it changes nothing.
 */
package com.SeldeVel.ArrowScience.splash;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.CacheFiles;

class ClearCacheTask
  implements Runnable
{
  final SpotManager spotManager;

  ClearCacheTask(SpotManager paramSpotManager)
  {
    this.spotManager = paramSpotManager;
  }

  public void run()
  {
    if (CacheFiles.checkLimit(50))
    {
      this.spotManager.lastResult = null;
      this.spotManager.cachedData = null;
    }
  }
}
