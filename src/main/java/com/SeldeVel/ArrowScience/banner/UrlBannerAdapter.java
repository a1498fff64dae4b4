/*
 * Hosts a URL-based banner in a WebViewPanel and reports when its page finishes loading, passing
 * the adId from setParams to StatusCallback.onUrlLoaded. Callers build it with a JsBridge and call
 * createWebView and setParams before using it. reportTracking stores the tracking script and
 * tracking URL in two shared caches keyed by the banner url. loadUrl opens that url in the panel,
 * and loadScript runs the script in the current page. As in the HTML adapter, the chrome listener
 * is wired back to this object, and URL overriding returns false.
 */
package com.SeldeVel.ArrowScience.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.SeldeVel.ArrowScience.sdk.mm.core.net.request.OnlinePageFilter;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.result.ResultCode;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsHost;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.loader.PrefixedScriptCache;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.loader.ScriptCache;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webview.WebViewPanel;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.webview.listener.chrome.AdWebChromeListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback.UrlInterceptListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback.WebProgressListener;

public class UrlBannerAdapter implements WebProgressListener, UrlInterceptListener, JsHost {
    private StatusCallback callback;
    private int adId = 0;
    private String tag = "";
    private String extra = "";
    /**
     * trackingUrl, script and url are set only by setParams.
     */
    protected String trackingUrl;
    protected String script;
    protected String url;
    protected WebViewPanel webView;
    protected JsBridge environment;
    private Context context;


    public UrlBannerAdapter(Context context, JsBridge environment) {
        this.context = context;
        this.environment = environment;
    }

    public void createWebView() {
        AdWebChromeListener adWebChromeListener = new AdWebChromeListener();
        adWebChromeListener.setMode(1);
        adWebChromeListener.setJsHost(this);
        adWebChromeListener.setEnvironment(this.environment);
        adWebChromeListener.setProgressListener(this);
        adWebChromeListener.setUrlInterceptListener(this);

        // Unlike the HTML adapter, this panel is built with an OnlinePageFilter.
        webView = new WebViewPanel(this.context, adWebChromeListener,null, new OnlinePageFilter());
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setEnableOffersJsFileLoader(false);
    }

    /**
     * The tracking script is stored as script and used by both reportTracking and loadScript.
     */
    public void setParams(int adId, String tag, String extra, String trackingScript, String trackingUrl, String url) {
        this.adId = adId;
        this.tag = tag;
        this.extra = extra;
        this.script = trackingScript;
        this.trackingUrl = trackingUrl;
        this.url = url;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {

    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        try {
            // Callback exceptions are swallowed so they do not escape into the WebView callback.
            if(callback != null) {
                callback.onUrlLoaded(adId);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {

    }

    protected void setCallback(StatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean post(Runnable runnable) {
        try {
            if(webView != null) {
                return webView.getCurrentView().post(runnable);
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Each entry is written only when its value is non-null and non-empty; url itself is not
     * checked before it is used as the key.
     */
    public void reportTracking() {
        if(script != null && !script.equals("")) {
            PrefixedScriptCache.getInstance().put(url,script);
        }
        if(trackingUrl != null && !trackingUrl.equals("")) {
            ScriptCache.getInstance().put(url,trackingUrl);
        }
    }

    @Override
    public boolean shouldOverrideUrl(WebView webView, String url) {
        return false;
    }

    public void loadUrl() {
        // Needs createWebView and setParams first; a null panel throws here.
        webView.loadUrl(this.url);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {

    }

    public void loadScript() {
        // Runs the script in the current page as a javascript: URL, for example script "f()"
        // becomes "javascript:f()".
        webView.loadUrl("javascript:" + this.script);
    }

    public WebViewPanel getWebView() {
        return this.webView;
    }

    @Override
    public ResultCode clearPageHistory() {
        try {

            if(webView != null) {
                this.webView.clearHistory();
                return ResultCode.Success;
            }
        } catch (Throwable e) {
        }
        return null;
    }
}
