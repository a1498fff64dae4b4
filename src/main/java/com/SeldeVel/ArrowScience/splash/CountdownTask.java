/*
 * Runs one countdown step for a SplashView. It subtracts a second from the remaining time and
 * updates the tick when reciprocal display is on. It then either hands the remainder to
 * scheduleDelayedJump or finishes the splash, unless jumping was stopped.
 */
package com.SeldeVel.ArrowScience.splash;

class CountdownTask
  implements Runnable
{
  final long leftMillis;
  final SplashView splashView;

  CountdownTask(SplashView paramSplashView, long paramLong)
  {
    this.splashView = paramSplashView;
    this.leftMillis = paramLong;
  }

  public void run()
  {
    try
    {
      long l = this.leftMillis - 1000L;
      if (!this.splashView.jumpStopped)
      {
        // For example, 1500 ms left gives l=500, a tick of 0 and a further 500 ms step. The next
        // run gets -500 and finishes.
        if (l > 0L)
        {
          // Remaining whole seconds shown on the tick
          int i = (int)l / 1000;
          if (this.splashView.showReciprocal)
            this.splashView.updateTick(i);
          this.splashView.scheduleDelayedJump(l);
        }
        else
        {
          if (this.splashView.showReciprocal)
            this.splashView.updateTick(0);
          this.splashView.finish();
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
