/*
 * Runnable that adds the loaded spot view, plus the close button when it is enabled, to the splash
 * root layout. It then starts the display timer with displayDurationMillis and marks the splash as
 * shown.
 */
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
    // If a failure was already handled, the flag is reset and no views are added.
    if (this.splashView.failureHandled)
    {
      this.splashView.failureHandled = false;
      return;
    }
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    this.splashView.rootLayout.addView(this.splashView.spotView, localLayoutParams);
    if (this.splashView.closeBtnVisible)
      this.splashView.rootLayout.addView(this.splashView.closeButton);
    // Views added later draw on top, so the countdown text is raised back above them.
    this.splashView.countdownText.bringToFront();
    Logger.debug(EncryptedStrings.splashShownMessage());
    this.splashView.scheduleDelayedJump(this.splashView.displayDurationMillis);
    this.splashView.splashShown = true;
  }
}
