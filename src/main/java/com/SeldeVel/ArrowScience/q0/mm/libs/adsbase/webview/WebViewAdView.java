/*
 * Pull-to-refresh container whose refreshable view is a WebViewPanel. createRefreshableView builds
 * the panel from whichever of its args are a chrome listener, a slot callback or a context filter.
 * A pull is accepted only while that panel is scrolled to its top.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webview;

import android.content.Context;
import android.view.View;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.slot.AdSlotCallback;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.filter.ContextFilter;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.scroll.PullToRefreshBase;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.webview.listener.chrome.AdWebChromeListener;

public class WebViewAdView extends PullToRefreshBase {
    public WebViewAdView(Context context, AdWebChromeListener listener,
                         AdSlotCallback callback, ContextFilter config) {
        super(context, listener, callback, config);
    }

    @Override
    protected View createRefreshableView(Context context, Object... args) {
        return createView(context, args);
    }

    /**
     * Arguments are matched by type, not position. A type with no match stays null, a later match
     * of the same type replaces an earlier one, and one object may fill several slots.
     */
    protected WebViewPanel createView(Context context, Object... args) {
        AdWebChromeListener l = null;
        AdSlotCallback cb = null;
        ContextFilter config = null;

        for (Object o : args) {
            if (o instanceof AdWebChromeListener) {
                l = (AdWebChromeListener) o;
            }
            if (o instanceof AdSlotCallback) {
                cb = (AdSlotCallback) o;
            }
            if (o instanceof ContextFilter) {
                config = (ContextFilter) o;
            }
        }

        return new WebViewPanel(context, l, cb, config);
    }

    @Override
    protected boolean isReadyForPull() {
        // A scrollY of 0 means the page is at its top; any scrolled-down position makes a pull
        // scroll the page instead of refreshing.
        return ((WebViewPanel) refreshableView).getScrollY() == 0;
    }

}
