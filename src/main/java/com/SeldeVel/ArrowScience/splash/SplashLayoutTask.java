package com.SeldeVel.ArrowScience.splash;

import android.widget.LinearLayout;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.EncryptedStrings;
import com.SeldeVel.ArrowScience.ads.mm.libs.support.log.Logger;

class SplashLayoutTask
  implements Runnable
{
  final SplashView splashView;

  SplashLayoutTask(SplashView paramSplashView)
  {
    this.splashView = paramSplashView;
  }

  public void run()
  {
    if (this.splashView.skipLayout)
    {
      this.splashView.skipLayout = false;
      return;
    }
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -1);
    this.splashView.container.addView(this.splashView.contentView, localLayoutParams);
    if (!this.splashView.closeHidden)
      this.splashView.container.addView(this.splashView.closeButton);
    this.splashView.frontView.bringToFront();
    Logger.debug(EncryptedStrings.splashShownMessage());
    SplashView.startCountdown(this.splashView, 5000L);
    this.splashView.countdownStarted = true;
  }
}
