/*
 * The example host app's main screen. ExampleRun creates it, then calls its package-private
 * methods one at a time. onCreate builds the layout with the banner, runs the readiness check and
 * calls Load.show. Each other method hands the library one request with fixed sample data and a
 * listener. Every listener only prints what it hears, so the run's output shows which callbacks
 * the library made.
 */
package com.SeldeVel.ArrowScience.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SeldeVel.ArrowScience.ads.Load;
import com.SeldeVel.ArrowScience.ads.effect.AdData;
import com.SeldeVel.ArrowScience.ads.effect.AdLauncher;
import com.SeldeVel.ArrowScience.ads.mm.video.listener.VideoAdListener;
import com.SeldeVel.ArrowScience.banner.AdView;
import com.SeldeVel.ArrowScience.banner.AdViewListener;
import com.SeldeVel.ArrowScience.onlineconfig.ntp.NtpQueryTask;
import com.SeldeVel.ArrowScience.onlineconfig.ntp.NtpResultListener;
import com.SeldeVel.ArrowScience.q0.mm.checks.AppRequirements;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share.ShareDialog;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share.ShareInfo;
import com.SeldeVel.ArrowScience.splash.SpotDialogListener;
import com.SeldeVel.ArrowScience.splash.SpotManager;
import com.SeldeVel.ArrowScience.video.VideoAdManager;

/**
 * The host app's screen: a banner in its layout, the remote switch, the readiness and time checks, and the calls that
 * show a spot, play a video ad, open the ad browser, share an ad and start an advertised app's download. What the library tells it goes to System.out.
 */
public class HostActivity extends Activity {

	/**
	 * Package-private so that ExampleRun can reach the banner's web view through bannerPage.
	 */
	AdView banner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText("Host app");
		title.setTextSize(24);
		layout.addView(title);
		banner = new AdView(this);
		banner.setAdListener(new AdViewListener() {
			public void onReceivedAd(AdView adView) {
				System.out.println("banner: onReceivedAd");
			}

			public void onFailedToReceivedAd(AdView adView) {
				System.out.println("banner: onFailedToReceivedAd");
			}

			public void onSwitchedAd(AdView adView) {
				System.out.println("banner: onSwitchedAd");
			}
		});
		// A light slot behind the banner, so that its place shows where the web page draws nothing (Robolectric).
		banner.setBackgroundColor(0xFFCCE5FF);
		layout.addView(banner);
		setContentView(layout);
		// The readiness result is only printed, and Load.show runs whatever it returns. Both run
		// after setContentView, once the banner is part of the layout.
		System.out.println("AppRequirements.isReadyToRun: " + AppRequirements.isReadyToRun(this, true));
		Load.show(this);
	}

	void showSpot() {
		SpotManager.getInstance(this).showSpot(this, new SpotDialogListener() {
			public void onShowSuccess() {
				System.out.println("spot: onShowSuccess");
			}

			public void onShowFailed() {
				System.out.println("spot: onShowFailed");
			}

			public void onSpotClick(boolean isWebLink) {
				System.out.println("spot: onSpotClick " + isWebLink);
			}

			public void onSpotClosed() {
				System.out.println("spot: onSpotClosed");
			}
		});
	}

	void playVideo() {
		// Shows a video ad only after one has been requested; ExampleRun calls requestVideoAd and
		// waits before calling this.
		VideoAdManager.getInstance(this).showVideo(this, new VideoAdListener() {
			public void onVideoLoadComplete() {
				System.out.println("video: onVideoLoadComplete");
			}

			public void onVideoPlayComplete() {
				System.out.println("video: onVideoPlayComplete");
			}

			public void onVideoPlayFail() {
				System.out.println("video: onVideoPlayFail");
			}

			public void onVideoPlayInterrupt() {
				System.out.println("video: onVideoPlayInterrupt");
			}

			public void onDownloadComplete(String path) {
				System.out.println("video: onDownloadComplete " + path);
			}

			public void onNewApkDownloadStart() {
				System.out.println("video: onNewApkDownloadStart");
			}
		});
	}

	void openBrowser(String url) {
		// 0x10 asks for the title bar and 8 for the bottom bar.
		AdLauncher.openTargetWithFlags(this, 0, url, 0x10 | 8);
	}

	void share(String thumbUrl, String pageUrl) {
		// The thumbnail URL is carried in shareKey, and the page URL in url.
		ShareInfo info = new ShareInfo();
		info.adId = "1";
		info.shareKey = thumbUrl;
		info.url = pageUrl;
		info.title = "Advertised app";
		info.description = "An ad worth sharing";
		info.toastMessage = "shared";
		info.channels = 1;
		new ShareDialog(this, info).show();
	}

	void checkTime() {
		// The query runs on a new thread, so the listener may be called off the main thread; it
		// only prints and does not touch views.
		new Thread(new NtpQueryTask(2000, 2, 10, new NtpResultListener() {
			public void onCheckNtpFinish(boolean result) {
				System.out.println("time check: onCheckNtpFinish " + result);
			}
		})).start();
	}

	void download(String apkUrl) {
		// A minimal ad carrying only an id, a package name and a title; requestAd gets the APK URL
		// separately.
		AdData ad = new AdData();
		ad.adId = 1;
		ad.packageName = "com.example.advertised";
		ad.title = "Advertised app";
		AdLauncher.requestAd(this, ad, apkUrl, 1);
	}
}
