/*
 * Holds the settings that page and chrome callbacks read for one web view: the JS host and bridge,
 * the progress and url-intercept listeners, and the slot texts. Everything is a plain field set by
 * a setter and read back by a getter, with no checks and no synchronization. The settings should
 * therefore be filled in before the web view starts loading. Only getDialogOwner derives a value,
 * and it reaches the activity through the bridge.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.webview.listener.chrome;

import android.app.Activity;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsHost;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback.UrlInterceptListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback.WebProgressListener;

/**
 * Settings of one web view: who hosts its page calls, the JS bridge they act on, and the
 * listeners of its page, progress and url events.
 */
public class AdWebChromeListener {

    private int mode;
    private int padding;
    private JsHost jsHost;
    /**
     * Named environment, but it holds the JsBridge, and getDialogOwner reads the activity from
     * here.
     */
    private JsBridge environment;
    private WebProgressListener progressListener;
    private UrlInterceptListener urlInterceptListener;
    private String slotName;
    private String slotExtra;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setJsHost(JsHost jsHost) {
        this.jsHost = jsHost;
    }

    public JsHost getJsHost() {
        return jsHost;
    }

    public void setEnvironment(JsBridge environment) {
        this.environment = environment;
    }

    public JsBridge getEnvironment() {
        return environment;
    }

    public void setProgressListener(WebProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public WebProgressListener getProgressListener() {
        return progressListener;
    }

    public void setUrlInterceptListener(UrlInterceptListener urlInterceptListener) {
        this.urlInterceptListener = urlInterceptListener;
    }

    public UrlInterceptListener getUrlInterceptListener() {
        return urlInterceptListener;
    }

    /**
     * The page url under which callbacks reach this web view.
     */
    public void setSlotName(String slotName) {
        this.slotName = slotName;
    }

    public String getSlotName() {
        return slotName;
    }

    public void setSlotExtra(String slotExtra) {
        this.slotExtra = slotExtra;
    }

    /**
     * JS dialogs need an activity; without one they are cancelled.
     */
    public Activity getDialogOwner() {
        // Gives null whenever no bridge has been set, so the dialog is cancelled rather than
        // shown. The bridge itself may also give null.
        return environment != null ? environment.getActivity() : null;
    }
}
