/*
 * Runnable that finishes the SplashView only when its jumpOnFail flag is set; any exception is
 * printed instead of propagated.
 */
package com.SeldeVel.ArrowScience.splash;

class SplashCheckTask
  implements Runnable
{
  final SplashView splashView;

  SplashCheckTask(SplashView paramSplashView)
  {
    this.splashView = paramSplashView;
  }

  public void run()
  {
    try
    {
      if (this.splashView.jumpOnFail)
        this.splashView.finish();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
