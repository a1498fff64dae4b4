/*
 * The launch screen puts the SplashView's own view in as its content and asks SpotManager to show
 * a splash ad in it, printing each callback. SplashView is given HostActivity as the next screen;
 * ExampleRun waits for that activity to start and checks whether this one is finishing.
 */
package com.SeldeVel.ArrowScience.example;

import android.app.Activity;
import android.os.Bundle;

import com.SeldeVel.ArrowScience.splash.SplashView;
import com.SeldeVel.ArrowScience.splash.SpotDialogListener;
import com.SeldeVel.ArrowScience.splash.SpotManager;

/**
 * The host app's launch screen: a splash ad, then the host's main screen.
 */
public class SplashActivity extends Activity {

	SplashView splash;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SplashView has to exist before setContentView, because its view becomes this
		// activity's content.
		splash = new SplashView(this, HostActivity.class);
		setContentView(splash.getSplashView());
		SpotManager.getInstance(this).showSplashView(splash, new SpotDialogListener() {
			public void onShowSuccess() {
				System.out.println("splash: onShowSuccess");
			}

			public void onShowFailed() {
				System.out.println("splash: onShowFailed");
			}

			public void onSpotClick(boolean isWebLink) {
				System.out.println("splash: onSpotClick " + isWebLink);
			}

			public void onSpotClosed() {
				System.out.println("splash: onSpotClosed");
			}
		});
	}
}
