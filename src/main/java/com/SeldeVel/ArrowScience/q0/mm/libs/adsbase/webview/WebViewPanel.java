/*
 * A WebView that runs ad pages with JavaScript on and connects them to the rest of the SDK. The
 * constructor installs the chrome client that carries page commands and a web view client built
 * around this panel. Page events are passed on to the listener's url intercept listener. While
 * attached to a window, the panel is registered with ListenerBroadcaster, whose key-value
 * callbacks load a url into the page; after each page finishes loading, the scripts cached for its
 * url run in it.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsHost;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.slot.AdSlotCallback;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.broadcast.ListenerBroadcaster;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.listener.KeyValueListener;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.loader.PrefixedScriptCache;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.loader.ScriptCache;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.result.ResultCode;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webclient.WebViewUtils;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback.UrlInterceptListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback.WebViewProxy;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.filter.ContextFilter;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.webview.listener.chrome.AdWebChromeListener;

/**
 * 广告webview: 页面的JS调用经chrome client到达命令, 回调经ListenerBroadcaster回到页面
 */
public class WebViewPanel extends WebView implements WebViewProxy, JsHost, KeyValueListener, UrlInterceptListener {

    protected AdWebChromeListener listener;
    protected AdSlotCallback renderer;
    protected ContextFilter loader;
    /**
     * When false, onPageFinished skips both script caches. It can be changed at any time and takes
     * effect at the next finished page.
     */
    private boolean enableOffersJsFileLoader = true;

    public WebViewPanel(Context context, AdWebChromeListener listener) {
        this(context, listener, null, null);
    }

    public WebViewPanel(Context context, AdWebChromeListener listener, AdSlotCallback renderer, ContextFilter loader) {
        super(context);
        // A null listener is replaced by a default one, so the other methods use listener without
        // a null check.
        this.listener = listener != null ? listener : new AdWebChromeListener();
        this.renderer = renderer;
        this.loader = loader;
        // Any failure while applying settings or clients is swallowed. The panel is still built,
        // keeping whatever was applied before the failure.
        try {
            getSettings().setJavaScriptEnabled(true);
            WebViewUtils.configureSettings(context, getSettings());
            setWebChromeClient(WebViewUtils.createChromeClient(context, this.listener));
            setWebViewClient(WebViewUtils.createWebViewClient(this));
        } catch (Throwable ignored) {
        }
    }

    public void setEnableOffersJsFileLoader(boolean enable) {
        this.enableOffersJsFileLoader = enable;
    }

    /**
     * 页面统计事件交给JS桥
     */
    public void reportEvent(String category, String controlId, String itemId, String eventName) {
        if (listener.getEnvironment() != null) {
            // itemId and eventName are joined with no separator, so "12" and "click" become
            // "12click". Nothing is sent when there is no environment.
            listener.getEnvironment().notifyMessage(category, controlId, itemId + eventName, System.currentTimeMillis());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and removing on detach keeps a panel that is off screen from
        // getting callbacks and lets the broadcaster drop it.
        ListenerBroadcaster.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        ListenerBroadcaster.getInstance().removeListener(this);
        super.onDetachedFromWindow();
    }

    /**
     * A callback keyed by this page's url (or the slot name it was opened under) runs in the page.
     */
    @Override
    public void onKeyValue(String key, String value) {
        // Both key and value must be non-null. A key that matches either the current url or the
        // slot name passes value to loadUrl.
        if (key != null && value != null && (key.equals(getUrl()) || key.equals(listener.getSlotName()))) {
            loadUrl(value);
        }
    }

    @Override
    public View getCurrentView() {
        return this;
    }

    /**
     * Goes back one page when there is one.
     */
    @Override
    public boolean navigateBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    /**
     * Goes forward one page when there is one.
     */
    @Override
    public boolean navigateForward() {
        if (canGoForward()) {
            goForward();
            return true;
        }
        return false;
    }

    @Override
    public void pauseWebView() {
        onPause();
    }

    @Override
    public void resumeWebView() {
        onResume();
    }

    @Override
    public WebViewAdView getRefreshView() {
        // There is no separate refresh view, so callers get null.
        return null;
    }

    @Override
    public ResultCode clearPageHistory() {
        // Success or Exception tells the caller whether clearHistory threw.
        try {
            clearHistory();
            return ResultCode.Success;
        } catch (Throwable ignored) {
        }
        return ResultCode.Exception;
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        UrlInterceptListener l = listener.getUrlInterceptListener();
        // Without an intercept listener no url is overridden, so WebView loads it itself.
        return l != null && l.shouldOverrideUrl(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (listener.getUrlInterceptListener() != null) {
            listener.getUrlInterceptListener().onPageStarted(view, url, favicon);
        }
    }

    /**
     * Once the page is there, the scripts cached for its url are run in it.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        if (enableOffersJsFileLoader) {
            // Both caches run for the same url, the exact cache first and then the prefixed one,
            // before the intercept listener hears that the page finished.
            ScriptCache.getInstance().loadCached(getContext(), this, url);
            PrefixedScriptCache.getInstance().loadCached(getContext(), this, url);
        }
        if (listener.getUrlInterceptListener() != null) {
            listener.getUrlInterceptListener().onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (listener.getUrlInterceptListener() != null) {
            listener.getUrlInterceptListener().onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
