/*
 * Adapts SplashCallback.onDismiss to SplashView.finish for one splash view, which it holds.
 */
package com.SeldeVel.ArrowScience.splash;

/**
 * Told when the splash ad is clicked through to its URL: the countdown stops and the next screen
 * opens.
 */
class SplashLoadCallback implements SplashCallback {

    final SplashView splashView;

    SplashLoadCallback(SplashView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void onDismiss() {
        splashView.finish();
    }
}
