package com.SeldeVel.ArrowScience.splash;

public abstract interface SplashCallback
{
  public abstract void onDismiss();
}
