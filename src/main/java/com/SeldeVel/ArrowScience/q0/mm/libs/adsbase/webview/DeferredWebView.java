/*
 * When the ad slot's flag is set, loadUrl, postUrl and reload do not load at once. They remember
 * the request and queue a DeferredLoadTask through AsyncRunner; when the flag is clear, each call
 * goes straight to AdWebContainer. The remembered url, postData and loadType let a later deferred
 * reload replay the last request.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webview;

import android.content.Context;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.listener.MessageListener;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsAdSlot;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.scroll.StateListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback.WebPageListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.support.AsyncRunner;

public class DeferredWebView extends AdWebContainer {
    private boolean deferLoading = false;

    public DeferredWebView(Context ctx, JsBridge jsBridge,
                           JsAdSlot adSlot, MessageListener messageListener,
                           StateListener stateListener,
                           WebPageListener pageListener) {
        super(ctx, jsBridge, adSlot, messageListener, stateListener, pageListener);

        // flag 0x40 routes every load through the load checker first
        if ((adSlot.getPadding() & 0x40) != 0) {
            deferLoading = true;
        } else {
            deferLoading = false;
        }
    }

    /**
     * Nothing is queued when webConfig has no loader, so with deferral on the request is dropped.
     */
    private void queueLoad(int loadType, String url, byte[] data) {
        if (webConfig.getLoader() != null) {
            AsyncRunner.post(new DeferredLoadTask(this, url, loadType, data));
        }
    }

    @Override
    protected void onRefreshClicked() {
        // Routing the refresh button through reload gives it the same deferred check.
        if (!deferLoading) {
            super.onRefreshClicked();
            return;
        } else {
            reload();
        }
    }

    @Override
    public void loadUrl(String url) {
        if (!deferLoading) {
            super.loadUrl(url);
        } else {
            // Saved before queuing, so a later reload (type 1) can replay this request.
            this.url = url;
            postData = null;
            // The load type codes are shared with the runnables: 1 is reload, 2 is load by URL, 3
            // is post.
            this.loadType = 2;
            queueLoad(2, url, null);
        }
    }

    @Override
    public void postUrl(String url, byte[] data) {
        if (!deferLoading) {
            super.postUrl(url, data);
        } else {
            this.url = url;
            postData = data;
            this.loadType = 3;
            queueLoad(3, url, data);
        }
    }

    @Override
    public void reload() {
        if (!deferLoading) {
            super.reload();
        } else {
            // Passes no url. ReadyLoadRunnable replays from the fields saved by loadUrl or
            // postUrl.
            queueLoad(1, null, null);
        }
    }
}
