/*
 * TimerTask that runs on the Timer's thread. If a splash view exists but checkSplashShow reports
 * it is not shown, the task logs a timeout and calls showFail, unless a failure was already
 * handled.
 */
package com.SeldeVel.ArrowScience.splash;

import java.util.TimerTask;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.EncryptedStrings;
import com.SeldeVel.ArrowScience.ads.mm.libs.support.log.Logger;

class SplashTimeoutTask extends TimerTask
{
  final SpotManager spotManager;

  SplashTimeoutTask(SpotManager paramSpotManager)
  {
    this.spotManager = paramSpotManager;
  }

  public void run()
  {
    try
    {
      if ((this.spotManager.splashView != null) && (!this.spotManager.splashView.checkSplashShow()))
      {
        Logger.debug(EncryptedStrings.splashTimeoutMessage());
        if (!this.spotManager.splashView.failureHandled)
          this.spotManager.splashView.showFail();
      }
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
