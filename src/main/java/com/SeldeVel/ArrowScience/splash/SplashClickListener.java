/*
 * Click handler that finishes the SplashView only when the clicked view is its close button.
 * Clicks on any other view are ignored, and exceptions are printed.
 */
package com.SeldeVel.ArrowScience.splash;

import android.view.View;

class SplashClickListener
  implements View.OnClickListener
{
  final SplashView splashView;

  SplashClickListener(SplashView paramSplashView)
  {
    this.splashView = paramSplashView;
  }

  public void onClick(View paramView)
  {
    try
    {
      if (paramView == this.splashView.closeButton)
        this.splashView.finish();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
