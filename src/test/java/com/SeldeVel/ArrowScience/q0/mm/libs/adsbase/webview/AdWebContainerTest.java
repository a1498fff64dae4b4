/*
 * Replays WebViewClient callbacks by hand on an AdWebContainer's inner WebView to check its error
 * and retry flow. An error between onPageStarted and onPageFinished leaves the error view showing,
 * and a clean start and finish after a refresh hides it and shows the page again.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsAdSlot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdWebContainerTest {

    static final String PAGE = "http://127.0.0.1/page.html";

    /** A load fails, the user taps refresh on the error view, and the page then loads. */
    @Test
    public void aPageThatLoadsAfterARefreshIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdWebContainer container = new AdWebContainer(activity, null, new JsAdSlot(1, 600), null, null, null);
        // The container's current view is a group whose first child is the WebView; its client is
        // taken from the Robolectric shadow.
        WebView page = (WebView) ((ViewGroup) container.getCurrentView()).getChildAt(0);
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, PAGE, null);
        client.onReceivedError(page, WebViewClient.ERROR_CONNECT, "offline", PAGE);
        client.onPageFinished(page, PAGE);
        assertEquals(View.VISIBLE, container.errorView.getVisibility());

        // The refresh button must call reload() once on the same WebView, which the shadow counts;
        // no real load follows, so the test replays the second start and finish itself.
        container.errorView.getRefreshButton().performClick();
        assertEquals(1, shadowOf(page).getReloadInvocations());
        client.onPageStarted(page, PAGE, null);
        client.onPageFinished(page, PAGE);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, container.errorView.getVisibility());
    }
}
