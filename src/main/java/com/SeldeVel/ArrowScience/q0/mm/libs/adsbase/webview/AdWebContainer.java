/*
 * Builds a RelativeLayout that stacks a web view, a centred loading overlay and a hidden error
 * view, and acts as a WebViewProxy by passing navigation calls on to that inner web view. The
 * inner view is a pull-to-refresh WebViewAdView when bit 0x20 of the slot's padding is set, and a
 * plain WebViewPanel otherwise. An AdWebChromeListener is wired back to this container, so page
 * start, finish, error and title events return here. Those events switch which of the three views
 * shows, then go on to the WebPageListener; titles go to the MessageListener. Load and post calls
 * record the url, body and load type before starting the request, and most steps swallow any
 * Throwable so UI callbacks cannot crash the host.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.tools.MainThread;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.res.AdTexts;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.result.ResultCode;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsHost;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.listener.MessageListener;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsAdSlot;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.scroll.StateListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.webview.listener.chrome.AdWebChromeListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback.UrlInterceptListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback.WebPageListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback.WebProgressListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback.WebViewProxy;

/**
 * 包含了webview, 出错view, 加载view的功能的容器
 * 子类可实现自定义webview, 然后覆盖相关的功能
 */
public class AdWebContainer implements WebViewProxy, WebProgressListener, UrlInterceptListener, JsHost, View.OnClickListener {

    /**
     * Overlay made visible and animated when a page starts, and hidden on page finish or error.
     */
    protected LoadingProgressView loadingView;
    protected ErrorView errorView;
    /**
     * Either the refreshable child of refreshView or a WebViewPanel; every navigation and history
     * call is passed to it.
     */
    protected WebViewProxy  webView;
    /**
     * Set only on the pull-to-refresh path and null otherwise, so every use below checks it first.
     */
    private WebViewAdView refreshView;
    /**
     * Returned by getCurrentView; children are added web view first, then loading view, then error
     * view, so the overlays draw above the page.
     */
    private RelativeLayout rootLayout;

    protected JsAdSlot webConfig;
    protected String url;

    /**
     * Kept by postUrlInternal as the caller's array and reset to null by loadUrlInternal.
     */
    protected byte[] postData;
    /**
     * 2 after a GET through loadUrlInternal, 3 after a POST through postUrlInternal, and 0 before
     * any load.
     */
    protected int loadType ;
    protected Context context;
    protected WebPageListener webEventListener;
    protected MessageListener messageListener;

    /**
     * config must be non-null, because its padding, path, app key, renderer and loader are read
     * while building the views.
     */
    public AdWebContainer(Context context,
                          JsBridge jsBridge,
                          JsAdSlot config,
                          MessageListener messageListener,
                          StateListener refreshListener,
                          WebPageListener webPageListener) {

        this.context = context;
        this.messageListener = messageListener;
        this.webEventListener = webPageListener;
        this.webConfig = config;
        this.rootLayout = new RelativeLayout(context);
        this.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // Registering this container as JS host, progress listener and URL interceptor is what
        // routes the page callbacks below back into this class.
        final AdWebChromeListener chromeListener = new AdWebChromeListener();
        chromeListener.setPadding(webConfig.getPadding());
        chromeListener.setJsHost(this);
        chromeListener.setProgressListener(this);
        chromeListener.setUrlInterceptListener(this);
        chromeListener.setSlotName(webConfig.getPath());
        chromeListener.setSlotExtra(webConfig.getAppKey());
        chromeListener.setEnvironment(jsBridge);
        RelativeLayout.LayoutParams rootViewLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // 0x20 标志位: 使用可下拉刷新的webview
        if ( ( config.getPadding() & 0x20 ) != 0) {
            // Bit test example: padding 0x21 gives 0x21 & 0x20 = 0x20, so this branch runs;
            // padding 0x1F gives 0, so the plain panel is used.
            this.refreshView = new WebViewAdView(this.context, chromeListener, this.webConfig.getRenderer(), config.getLoader());
            if ( refreshListener != null) {
                this.refreshView.setOnRefreshListener(refreshListener );
            }
            // The cast requires the refreshable view to implement WebViewProxy.
            this.webView = (WebViewProxy) this.refreshView.getRefreshableView();
            this.rootLayout.addView(refreshView, rootViewLayoutParam);
            // Stays hidden until loadUrlInternal, postUrlInternal or reloadWebView makes it
            // visible; the plain panel below is never hidden here.
            this.refreshView.setVisibility(View.GONE);
        } else {
            this.webView = new WebViewPanel(this.context, chromeListener, this.webConfig.getRenderer(), config.getLoader());
            this.rootLayout.addView(this.webView.getCurrentView(), rootViewLayoutParam);
        }

        // Added visible but not animated; showLoading starts the percentage text.
        this.loadingView = new LoadingProgressView(this.context);
        RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam2.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.rootLayout.addView(loadingView,layoutParam2);

        // One click handler serves both buttons; onClick tells them apart by identity.
        this.errorView = new ErrorView(context);
        this.errorView.getRefreshButton().setOnClickListener(this);
        this.errorView.getSetNetworkButton().setOnClickListener(this);
        this.errorView.setErrTips(AdTexts.getErrorTips());
        RelativeLayout.LayoutParams layoutParam3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam3.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.rootLayout.addView(errorView,layoutParam3);
        errorView.setVisibility(View.GONE);
    }

    /**
     * Progress is ignored; the loading label advances on its own ten-second timer instead.
     */
    @Override
    public void onProgressChanged( WebView view, int newProgress ) {
    }

    /**
     * The pull-to-refresh spinner is reset and the error view shown before the listener is told,
     * so the UI changes even if the listener throws.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if ( this.refreshView != null ) {
            this.refreshView.resetRefresh();
        }
        this.showError();
        try {
            if (this.webEventListener != null) {
                this.webEventListener.onReceivedError(view,errorCode,description,failingUrl);
            }
        } catch (Throwable ignored){
        }
    }

    /**
     * Only hides the overlay; the web view was already made visible in onPageStarted.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        if ( this.refreshView != null ) {
            this.refreshView.resetRefresh();
        }
        this.hideLoading();
        try {
            if ( this.webEventListener != null) {
                this.webEventListener.onPageFinished(view,url);
            }
        } catch (Throwable ignored){
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // showContent runs first so the error view from a failed load is hidden and the page sits
        // under the spinner.
        this.showContent();
        this.showLoading();
        try {
            if ( this.webEventListener != null) {
                this.webEventListener.onPageStarted(view,url, favicon );
            }
        } catch (Throwable ignored){
        }
    }

    /**
     * A blank url or a null web view leaves url, postData and loadType unchanged, though
     * refreshView is still made visible.
     */
    protected void loadUrlInternal(String url) {
        try {
            if ( this.refreshView != null ) {
                this.refreshView.setVisibility(View.VISIBLE);
            }
            if ( !StringUtils.isAnyBlank(url)) {
                if (this.webView != null) {
                    this.url = url;
                    this.postData = null;
                    this.loadType = 2;
                    this.webView.loadUrl(this.url);
                }
            }
        } catch (Throwable ignored){
        }
    }

    /**
     * Same guards as loadUrlInternal; the body array is stored as given and sent with the request.
     */
    protected void postUrlInternal(String url, byte[] postData) {
        try {
            if ( this.refreshView != null ) {
                this.refreshView.setVisibility(View.VISIBLE);
            }
            if ( !StringUtils.isAnyBlank(url) ) {
                if (this.webView != null) {
                    this.url = url;
                    this.postData = postData;
                    this.loadType = 3;
                    this.webView.postUrl(this.url,this.postData);
                }
            }
        } catch (Throwable ignored){
        }
    }

    @Override
    public boolean navigateBack() {
        return this.webView.navigateBack();
    }

    /**
     * Runs the task on MainThread rather than the web view. It returns false for a null
     * runnable or if dispatch throws.
     */
    @Override
    public boolean post(Runnable runnable) {
        try {
            if ( runnable != null ) {
                return MainThread.getInstance().post(runnable);
            }
        } catch (Throwable ignored){
        }
        return false;
    }

    @Override
    public boolean navigateForward() {
        return this.webView.navigateForward();
    }

    /**
     * Returns false for every URL; a subclass can override it to take over navigation.
     */
    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        return false;
    }

    @Override
    public void stopLoading() {
        this.webView.stopLoading();
    }

    /**
     * The page title is handed to the message listener, so title changes act as a channel
     * from the page.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        if ( messageListener != null) {
            messageListener.onMessage(title);
        }
    }


    @Override
    public boolean canGoBack() {
        return this.webView.canGoBack();
    }

    @Override
    public boolean canGoForward() {
        return this.webView.canGoForward();
    }

    @Override
    public void clearHistory() {
        this.webView.clearHistory();
    }

    @Override
    public void pauseWebView() {
        this.webView.pauseWebView();
    }

    @Override
    public void resumeWebView() {
        this.webView.resumeWebView();
    }

    /**
     * Gives Success only when the web view exists and clearHistory does not throw; every other
     * case gives null, not an error code.
     */
    @Override
    public ResultCode clearPageHistory() {
        try {
            if ( this.webView != null ) {
                this.webView.clearHistory();
                return ResultCode.Success;
            }
        } catch (Throwable ignored){
        }
        return null;
    }

    /**
     * Reached from the error view's refresh button; it reloads the web view's current page rather
     * than replaying the stored url or postData.
     */
    protected void onRefreshClicked() {
        this.reload();
    }

    /**
     * Hands back the whole root layout, so callers embed the overlays along with the page.
     */
    @Override
    public View getCurrentView( ) {
        return this.rootLayout;
    }

    @Override
    public WebViewAdView getRefreshView() {
        return this.refreshView;
    }

    protected void reloadWebView() {
        try {
            if ( this.refreshView != null )
                this.refreshView.setVisibility(View.VISIBLE);
            if ( this.webView != null)
                this.webView.reload();
        } catch (Throwable ignored){
        }
    }

    /**
     * The animator is stopped before the overlay is hidden so it does not keep rewriting hidden
     * text.
     */
    protected void showError() {
        try {
            if ( this.loadingView != null) {
                this.loadingView.stopAnimation();
                this.loadingView.setVisibility(View.GONE);
            }
            if ( this.webView != null && this.webView.getCurrentView() != null) {
                this.webView.getCurrentView().setVisibility(View.GONE);
            }
            if ( this.errorView != null) {
                this.errorView.setVisibility(View.VISIBLE);
            }
        } catch (Throwable ignored){
        }

    }

    /**
     * Leaves the loading overlay alone; showLoading or hideLoading controls it separately.
     */
    protected void showContent() {
        try {
            if ( this.webView != null && this.webView.getCurrentView() != null) {
                this.webView.getCurrentView().setVisibility(View.VISIBLE);
            }
            if ( this.errorView != null) {
                this.errorView.setVisibility(View.GONE);
            }
        } catch (Throwable ignored) {
        }
    }

    protected void showLoading() {
        try {
            if ( this.loadingView != null) {
                this.loadingView.setVisibility(View.VISIBLE);
                this.loadingView.startAnimation();
            }
            if ( this.errorView != null) {
                this.errorView.setVisibility(View.GONE);
            }
        } catch (Throwable ignored) {
        }
    }

    protected void hideLoading() {
        try {
            if ( this.loadingView != null) {
                this.loadingView.stopAnimation();
                this.loadingView.setVisibility(View.GONE);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void loadUrl( String url ) {
        this.loadUrlInternal(url);
    }

    /**
     * Opens Wi-Fi settings and falls back to general wireless settings if that start throws;
     * NEW_TASK lets a non-Activity context start the screen.
     */
    protected void openNetworkSettings() {
        try {
            this.context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Throwable ignored){
            try {
                this.context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Throwable ignored1){
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Buttons are matched by reference, so errorView must return the same instances it had
            // when the listener was set.
            if ( view == this.errorView.getRefreshButton() ) {
                this.onRefreshClicked();
            }
            if ( view == this.errorView.getSetNetworkButton()) {
                this.openNetworkSettings();
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void postUrl( String url, byte[] postData ) {
        this.postUrlInternal(url,postData);
    }

    @Override
    public void reload() {
        this.reloadWebView();
    }
}
