/*
 * Runs the AdView banner in Robolectric against an AdServerStub named in the app's meta-data, with
 * internet and network-state permissions granted and a fresh activity for each test. showAd
 * attaches the banner, waits for the listener's received call, idles the main looper and then
 * finishes the page load by hand. The tests cover a served ad, a server that is down, detaching, a
 * missing permission, a page bridge call that hides the banner, a second banner, and caching of
 * the tracking script. The private controller field is read by reflection to check its status and
 * primary banner.
 */
package com.SeldeVel.ArrowScience.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.loader.PrefixedScriptCache;
import com.SeldeVel.ArrowScience.stub.AdServerStub;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest {

	private AdServerStub server;

	private Activity activity;

	private final List<String> calls = new CopyOnWriteArrayList<String>();

	@Before
	public void setUp() throws Exception {
		server = AdServerStub.start();
		Application app = RuntimeEnvironment.getApplication();
		Bundle metaData = new Bundle();
		metaData.putString("ad_server", server.url());
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
		// Both permissions are granted up front; one test denies INTERNET again to see the
		// permission page.
		shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void bannerShowsTheServersAdAndTellsTheListener() throws Exception {
		AdView adView = new AdView(activity);
		WebView page = showAd(adView);

		assertEquals(View.VISIBLE, adView.getVisibility());
		assertSame(page, adView.getChildAt(0));
		// The query is the FIT_SCREEN width and height resized for this activity.
		assertEquals(server.url() + "banner.html?" + AdSize.FIT_SCREEN.resizeWidth(activity) + "&"
				+ AdSize.FIT_SCREEN.resizeHeight(activity), shadowOf(page).getLastLoadedUrl());
		// Exactly one received and then one switched, after showAd finished the page.
		assertEquals("[received, switched]", calls.toString());
	}

	@Test
	public void serverDownReachesOnFailedToReceivedAd() throws Exception {
		// The stub is stopped before the banner is attached, so its first request fails.
		server.stop();
		AdView adView = new AdView(activity);
		adView.setAdListener(listener());
		activity.setContentView(adView);
		await("failed");

		// On failure the banner hides itself and holds no child view.
		assertEquals(View.GONE, adView.getVisibility());
		assertEquals(0, adView.getChildCount());
	}

	@Test
	public void detachingStopsTheBanner() throws Exception {
		AdView adView = new AdView(activity);
		WebView page = showAd(adView);

		((ViewGroup) adView.getParent()).removeView(adView);

		// Removing the view from its parent sets the controller's status to 3, drops the page and
		// destroys its WebView.
		assertEquals(3, controller(adView).status);
		assertEquals(0, adView.getChildCount());
		assertTrue(shadowOf(page).wasDestroyCalled());
	}

	@Test
	public void missingPermissionIsShownInPlaceOfAds() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.INTERNET");
		AdView adView = new AdView(activity);
		activity.setContentView(adView);

		assertEquals(View.VISIBLE, adView.getVisibility());
		WebView page = (WebView) adView.getChildAt(0);
		// Without the permission, the banner shows data that names the missing permission and
		// sends no request.
		assertTrue(shadowOf(page).getLastLoadData().data.contains("android.permission.INTERNET"));
		assertTrue(server.requests().isEmpty());
	}

	@Test
	public void pageCallThroughTheBridgeHidesTheBanner() throws Exception {
		AdView adView = new AdView(activity);
		WebView page = showAd(adView);
		final String[] answer = new String[1];
		JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
			public void onJsResultComplete(JsResult r) {
				answer[0] = ((JsPromptResult) r).getStringResult();
			}
		});

		// the command the page calls lands on the banner's bridge method that hides it
		shadowOf(page).getWebChromeClient().onJsPrompt(page, page.getUrl(), "104,6", "{}", result);

		// The prompt result carries the bridge's JSON answer, whose status reads 0.
		assertEquals(0, new JSONObject(answer[0]).getInt(""));
		assertEquals(View.GONE, adView.getVisibility());
	}

	@Test
	public void aSecondBannerLeavesTheFirstOneLoadingAds() throws Exception {
		AdView first = new AdView(activity);
		// The second banner, of size 320 by 0, is created but never attached.
		new AdView(activity, new AdSize(320, 0));
		activity.setContentView(first);

		// The attached first banner still has its controller.
		assertNotNull(controller(first));
	}

	@Test
	public void trackingUrlLeavesTheBannersScriptCached() {
		String page = server.url() + "banner.html?tracked";
		UrlBannerAdapter adapter = new UrlBannerAdapter(activity, null);
		adapter.setParams(1, "banner", "{}", "track()", server.url() + "track.js", page);
		// The adapter is given the track.js URL and the page before it reports, so the page's
		// script can be served from the cache afterwards.
		adapter.reportTracking();

		WebView view = new WebView(activity);
		PrefixedScriptCache.getInstance().loadCached(activity, view, page);
		// A new view for the same page gets the cached call run as a javascript: URL.
		assertEquals("javascript:track()", shadowOf(view).getLastLoadedUrl());
	}

	// attaches the banner, waits for the ad and lets the page finish loading as a web view would
	private WebView showAd(AdView adView) throws Exception {
		adView.setAdListener(listener());
		activity.setContentView(adView);
		await("received");
		// Idling runs the work posted after the received call, so that primaryBanner is set before
		// it is read.
		shadowOf(Looper.getMainLooper()).idle();
		WebView page = controller(adView).primaryBanner.getWebView();
		// Robolectric's WebView never finishes a load by itself, so the client's onPageFinished is
		// called with the last loaded URL.
		shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
		return page;
	}

	private AdViewListener listener() {
		return new AdViewListener() {
			public void onReceivedAd(AdView adView) {
				calls.add("received");
			}

			public void onFailedToReceivedAd(AdView adView) {
				calls.add("failed");
			}

			public void onSwitchedAd(AdView adView) {
				calls.add("switched");
			}
		};
	}

	// the listener is called from the refresh timer's thread
	private void await(String call) throws InterruptedException {
		// Only sleeps, up to 200 rounds of 50 ms (10 s); if it times out, the assert message lists
		// the calls seen.
		for (int i = 0; i < 200 && !calls.contains(call); i++) {
			Thread.sleep(50);
		}
		assertTrue(calls.toString(), calls.contains(call));
	}

	private static BannerController controller(AdView adView) throws Exception {
		// The controller is a private field, read by reflection.
		Field field = AdView.class.getDeclaredField("controller");
		field.setAccessible(true);
		return (BannerController) field.get(adView);
	}
}
