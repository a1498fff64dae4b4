/*
 * Starts AdBrowserActivity in Robolectric with an intent that carries a JsAdSlot, built in start
 * the way the slot comment describes. The tests reach the page's WebView through the activity's
 * webController and drive it through Robolectric shadows. One test checks the title bar, the back
 * key, and the bottom bar's refresh and close buttons. The other gives the slot a load checker
 * that reports the page as neither cached nor reachable, and expects the error view in place of a
 * load.
 */
package com.SeldeVel.ArrowScience.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsAdSlot;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.titlebar.TitleBarInfo;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.titlebar.TitleBarView;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webview.ErrorView;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.filter.ContextFilter;
import com.SeldeVel.ArrowScience.sdk.ads.libs.adsbase.widget.BottomBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AdBrowserActivityTest {

	/**
	 * A loopback URL is enough, because the shadow WebView only records the URL and fetches
	 * nothing.
	 */
	static final String PAGE = "http://127.0.0.1/page.html";

	/** Starts the browser the way BannerController does, with a slot whose padding holds the flags. */
	static AdBrowserActivity start(int flags, ContextFilter loader) {
		JsAdSlot slot = new JsAdSlot(1, 600);
		slot.setLoader(loader);
		slot.setPath(PAGE);
		// The tests pass 0x10 | 8 when they expect the title bar and bottom bar, and 0x40 for the
		// checked load that shows the error view.
		slot.setPadding(flags);
		TitleBarInfo bar = new TitleBarInfo();
		bar.title = "ad";
		bar.flags = 1;
		slot.setTitleBar(bar);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdBrowserActivity.class)
				.putExtra(JsAdSlot.EXTRA_SLOT, slot);
		// setup() runs create, start and resume, so the page has been loaded before the activity
		// is returned.
		return Robolectric.buildActivity(AdBrowserActivity.class, intent).setup().get();
	}

	static WebView page(AdBrowserActivity activity) {
		// The WebView sits inside a refresh view when the controller made one; otherwise it is the
		// first child of the current view.
		if (activity.webController.getRefreshView() != null) {
			return (WebView) activity.webController.getRefreshView().getRefreshableView();
		}
		return (WebView) ((ViewGroup) activity.webController.getCurrentView()).getChildAt(0);
	}

	@Test
	public void showsPageWithBarsAndReactsToBackRefreshClose() {
		AdBrowserActivity activity = start(0x10 | 8, null);
		ShadowWebView web = shadowOf(page(activity));
		assertEquals(PAGE, web.getLastLoadedUrl());
		// The first child of the content frame is the activity's root, with the title bar at index
		// 0 and the bottom bar at index 1.
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(root.getChildAt(0) instanceof TitleBarView);
		BottomBarView bar = (BottomBarView) root.getChildAt(1);

		web.getWebChromeClient().onReceivedTitle(page(activity), "Page title");
		// The title bar's text view with id 6 takes the title that the chrome client receives.
		assertEquals("Page title", ((android.widget.TextView) root.getChildAt(0).findViewById(6)).getText().toString());

		web.setCanGoBack(true);
		// With history to go back to, the back key is consumed and steps the WebView back once
		// instead of finishing the activity.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, web.getGoBackInvocations());

		// Child 2 of the bottom bar reloads the page and child 3 finishes the activity, as the
		// asserts check.
		bar.getChildAt(2).performClick();
		assertEquals(1, web.getReloadInvocations());

		bar.getChildAt(3).performClick();
		assertTrue(activity.isFinishing());
	}

	/** A load checker that finds the page neither cached nor reachable. */
	static class Offline implements ContextFilter {
		public boolean isCached(Context context) {
			return false;
		}

		public boolean isReachable(Context context) {
			return false;
		}
	}

	@Test
	public void checkedLoadShowsTheErrorViewForAnUnreachablePage() throws Exception {
		AdBrowserActivity activity = start(0x40, new Offline());
		ViewGroup container = (ViewGroup) activity.webController.getCurrentView();
		// Child 2 of the page container is the error view.
		View error = container.getChildAt(2);
		// The checked load finishes off the main thread, so this idles the main looper every 10
		// ms, up to 500 times (about 5 s), until the error view turns visible.
		for (int i = 0; i < 500 && error.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(error instanceof ErrorView);
		assertEquals(View.VISIBLE, error.getVisibility());
		// No URL was loaded, so an unreachable page never reaches the WebView.
		assertNull(shadowOf(page(activity)).getLastLoadedUrl());
	}
}
