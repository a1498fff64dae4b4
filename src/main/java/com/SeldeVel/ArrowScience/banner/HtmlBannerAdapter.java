/*
 * Hosts one HTML banner in a WebViewPanel and reports when its page finishes loading. Callers
 * build it with a JsBridge, then call createWebView, setParams and loadHtml; loadHtml uses the
 * panel directly and fails if createWebView has not run. The panel's chrome listener is wired back
 * to this object as JS host, progress listener and URL interceptor. Its onPageFinished therefore
 * passes the adId from setParams to StatusListener.onHtmlLoaded. The other page callbacks are
 * empty, and URL overriding returns false.
 */
package com.SeldeVel.ArrowScience.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.result.ResultCode;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsHost;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webview.WebViewPanel;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.webview.listener.chrome.AdWebChromeListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback.UrlInterceptListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback.WebProgressListener;

public class HtmlBannerAdapter implements WebProgressListener, UrlInterceptListener, JsHost {
    private StatusListener listener;
    /**
     * Stays 0 until setParams; this is the id handed to onHtmlLoaded.
     */
    private int adId = 0;
    private String tag = "";
    private String extra = "";
    protected String html;
    protected WebViewPanel webView;
    protected JsBridge environment;
    private Context context;


    public HtmlBannerAdapter(Context context, JsBridge environment) {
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
        webView = new WebViewPanel(this.context, adWebChromeListener);
        // Uses cached resources even when expired and goes to the network only for what is not
        // cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setEnableOffersJsFileLoader(false);
    }

    /**
     * Values are stored without checks, so a null html reaches loadHtml unchanged.
     */
    public void setParams(int adId, String tag, String extra, String html) {
        this.adId = adId;
        this.tag = tag;
        this.extra = extra;
        this.html = html;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {

    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // Runs for every finished page load; listener exceptions are swallowed so they do not
        // escape into the WebView callback.
        try {
            if(listener != null) {
                listener.onHtmlLoaded(adId);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {

    }

    /**
     * Protected, so it can be set only from this package or a subclass.
     */
    protected void setListener(StatusListener listener) {
        this.listener = listener;
    }

    /**
     * Queues the runnable on the panel's current view; returns false when there is no panel yet or
     * posting throws.
     */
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
     * Needs createWebView and setParams first, or it acts on a null panel or null markup.
     */
    public void loadHtml() {
        webView.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
    }

    @Override
    public boolean shouldOverrideUrl(WebView webView, String url) {
        // Returning false leaves every navigation to the WebView itself.
        return false;
    }

    public WebViewPanel getWebView() {
        return this.webView;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {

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
