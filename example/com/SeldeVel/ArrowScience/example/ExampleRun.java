/*
 * Drives a scripted session of the example host under Robolectric against two local server stubs,
 * one for ads and one for time queries. Each step starts a library feature, advances the main
 * looper and real time together through await or idle, then saves a PNG of the resulting screen
 * through save. Robolectric renders no web content, so the code reaches the banner's web view by
 * reflection and calls onPageFinished itself through finishPage. Some steps depend on earlier
 * ones: the ad server address goes into the metadata before any activity starts, and a video ad is
 * requested before one is played.
 */
package com.SeldeVel.ArrowScience.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.SeldeVel.ArrowScience.banner.AdView;
import com.SeldeVel.ArrowScience.sdk.CCPLAY_SDK;
import com.SeldeVel.ArrowScience.stub.AdServerStub;
import com.SeldeVel.ArrowScience.stub.NtpServerStub;
import com.SeldeVel.ArrowScience.video.VideoAdManager;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the example host under Robolectric against the ad server stand-in: prints what each part of the library did
 * and saves a PNG of each screen under target/example/. Started by `mvn -B -Pexample test` (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleRun {

	/**
	 * Robolectric's application; useServer changes its package metadata and permissions, and the
	 * share and download steps use its package manager and notification service.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void run() throws Exception {
		// The ad stub stays up for the whole run, and the outer finally stops it even when a step
		// throws.
		AdServerStub server = AdServerStub.start();
		try {
			// Sets this reply on the stub before any screen is built, so requests made while the
			// first activities are created already get it.
			server.config("isshow01", "yes");
			// The returned Bundle is the same object placed into the package info, so the
			// ntp_server entry added later goes into that metadata.
			Bundle metaData = useServer(server);
			System.out.println("ad server stand-in at " + server.url());

			SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class).setup().get();
			// Gives the splash ad a second of looper and real time to arrive before the screen is
			// drawn.
			idle(1000);
			save(splashActivity, "splash");
			// await gives no sign of a timeout; if nothing starts within 7000 ms, started() prints
			// "nothing".
			await(() -> shadowOf(splashActivity).peekNextStartedActivity() != null, 7000);
			System.out.println("splash: started " + started(splashActivity) + ", host screen finished: " + splashActivity.isFinishing());

			HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
			// Both the banner's web view and at least one CCPLAY_SDK.show call are needed before
			// the banner screen is meaningful. bannerPage returns null until both the controller
			// and its banner are set.
			await(() -> bannerPage(host.banner) != null && CCPLAY_SDK.shown > 0, 5000);
			// Without this the banner's page client never hears that the page loaded, because
			// Robolectric's WebView loads nothing.
			finishPage(bannerPage(host.banner));
			System.out.println("Load.show: CCPLAY_SDK.show called " + CCPLAY_SDK.shown + " time(s)");
			save(host, "banner");

			host.showSpot();
			idle(3000);
			save(host, "spot");

			// The video ad has to be requested and given time to arrive before playVideo asks to
			// show it.
			VideoAdManager.getInstance(host).requestVideoAd();
			idle(2000);
			host.playVideo();
			// getNextStartedActivity takes the intent off the shadow's queue, so each started
			// activity is read only once, here and at the browser step.
			Intent video = shadowOf(host).getNextStartedActivity();
			System.out.println("video: started " + video.getComponent().getShortClassName());
			// Builds the activity named in the intent and passes that same intent, so the activity
			// sees the extras the library put in it.
			Activity videoActivity = Robolectric.buildActivity(
					Class.forName(video.getComponent().getClassName()).asSubclass(Activity.class), video).setup().get();
			idle(2000);
			save(videoActivity, "video");

			host.openBrowser(server.url() + "page.html");
			Intent browser = shadowOf(host).getNextStartedActivity();
			System.out.println("ad browser: started " + browser.getComponent().getShortClassName());
			Activity browserActivity = Robolectric.buildActivity(
					Class.forName(browser.getComponent().getClassName()).asSubclass(Activity.class), browser).setup().get();
			// The browser's web view sits somewhere inside the decor view, and finishPage searches
			// the whole tree for it.
			finishPage(browserActivity.getWindow().getDecorView());
			save(browserActivity, "browser");

			// Registers a package named com.tencent.mm with Robolectric's package manager before
			// share runs, so code that looks for that package finds it installed.
			PackageInfo weChat = new PackageInfo();
			weChat.packageName = "com.tencent.mm";
			weChat.versionCode = 0x21020001;
			shadowOf(app.getPackageManager()).installPackage(weChat);
			host.share(server.url() + "thumb.png", server.url() + "page.html");
			Dialog dialog = ShadowDialog.getLatestDialog();
			save(dialog.getWindow().getDecorView(), "share");
			// Clicks the first item of the first GridView in the dialog's tree, then waits for
			// something to be recorded in WXAPIFactory.sent.
			GridView targets = (GridView) find(dialog.getWindow().getDecorView(), GridView.class);
			targets.performItemClick(targets.getChildAt(0), 0, 0);
			await(() -> !WXAPIFactory.sent.isEmpty(), 5000);
			System.out.println("share: requests sent to the WeChat stand-in: " + WXAPIFactory.sent.size());

			// The time stub exists only for this step; its address goes into the shared metadata
			// before checkTime starts the query thread.
			NtpServerStub ntp = NtpServerStub.start();
			try {
				metaData.putString("ntp_server", ntp.address());
				host.checkTime();
				await(() -> ntp.requests() > 0, 3000);
				// The extra half second lets the listener's result, which arrives after the stub
				// has counted the request, print before the stub stops.
				idle(500);
			} finally {
				ntp.stop();
			}

			host.download(server.url() + "app.apk");
			NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
			// Waits for the first download notification, then idles another second so later
			// updates land before every notification's title and text are printed.
			await(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 5000);
			idle(1000);
			for (Notification n : shadowOf(notifications).getAllNotifications()) {
				System.out.println("download: notification \"" + n.extras.getCharSequence(Notification.EXTRA_TITLE) + "\" "
						+ n.extras.getCharSequence(Notification.EXTRA_TEXT));
			}
			System.out.println("ad server stand-in received:");
			for (String request : server.requests()) {
				System.out.println("  " + request);
			}
		} finally {
			server.stop();
		}
	}

	/** Robolectric's WebView loads nothing: tells the page's client that the first web view's page has loaded. */
	private static void finishPage(View view) {
		if (view instanceof WebView) {
			WebView page = (WebView) view;
			// Every WebView in the tree gets this call, not only the first. Each is told its last
			// loaded URL.
			shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				finishPage(((ViewGroup) view).getChildAt(i));
			}
		}
		// Runs main-thread work that onPageFinished posted. This runs at every level of the
		// recursion, so it also runs once per visited view.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The host's manifest entry <meta-data android:name="ad_server" android:value="http://127.0.0.1:PORT/"/>. */
	private Bundle useServer(AdServerStub server) {
		Bundle metaData = new Bundle();
		metaData.putString("ad_server", server.url());
		// Writes the bundle straight into the package info Robolectric holds for this app,
		// standing in for the manifest's meta-data.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
		// Granted here so permission checks pass in every later step.
		shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
		return metaData;
	}

	/** The banner's web view, which AdView attaches once its page has loaded. */
	private static WebView bannerPage(AdView banner) throws Exception {
		Field field = AdView.class.getDeclaredField("controller");
		field.setAccessible(true);
		Object controller = field.get(banner);
		if (controller == null) {
			return null;
		}
		field = controller.getClass().getDeclaredField("primaryBanner");
		field.setAccessible(true);
		Object adapter = field.get(controller);
		return adapter == null ? null : (WebView) adapter.getClass().getMethod("getWebView").invoke(adapter);
	}

	/**
	 * Depth-first search in child order that also tests the root itself; returns the first view of
	 * the given type, or null when there is none.
	 */
	private static View find(View view, Class<?> type) {
		if (type.isInstance(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Takes the next started activity off the queue and returns its short class name, or
	 * "nothing".
	 */
	private static String started(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? "nothing" : next.getComponent().getShortClassName();
	}

	private static void idle(long millis) throws InterruptedException {
		// A condition that is never true makes await use the whole time.
		await(() -> false, millis);
	}

	/**
	 * Each round advances the main looper's clock by 20 ms and sleeps 20 real ms, so background
	 * threads also get time. A 5000 ms limit allows at most 250 rounds. Returning on timeout is
	 * silent. An exception from the condition, other than an interrupt, comes out as
	 * IllegalStateException.
	 */
	private static void await(Callable<Boolean> done, long millis) throws InterruptedException {
		try {
			for (long t = 0; t < millis && !done.call(); t += 20) {
				shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
				Thread.sleep(20);
			}
		} catch (InterruptedException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// Runs any main-thread task already due, whether the condition was met or time ran out.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void save(Activity activity, String name) throws Exception {
		save(activity.getWindow().getDecorView(), name);
	}

	/** Draws the view, at the screen's size, into target/example/NAME.png. */
	private static void save(View root, String name) throws Exception {
		int width = root.getResources().getDisplayMetrics().widthPixels;
		int height = root.getResources().getDisplayMetrics().heightPixels;
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// A white fill first, so areas the views leave transparent come out white in the PNG.
		canvas.drawColor(Color.WHITE);
		root.draw(canvas);
		File dir = new File("target/example");
		dir.mkdirs();
		// An earlier file with the same name is overwritten.
		File file = new File(dir, name + ".png");
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		System.out.println("screen " + name + ": " + file.getPath());
	}
}
