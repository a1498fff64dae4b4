/*
 * Single-method callback interface; implementers receive onDismiss.
 */
package com.SeldeVel.ArrowScience.splash;

public interface SplashCallback
{
  void onDismiss();
}
