/*
 * Routes page prompt() calls to command responders. It also decides whether the page's alert,
 * confirm, prompt and geolocation dialogs may be shown. Each dialog path checks the listener's
 * dialog owner first and ends with the result confirmed, cancelled or passed to the default
 * handling. call parses the prompt message, asks each factory in FACTORIES order whether it takes
 * the page type, connects the responder to the view and returns its answer.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webclient;

import android.app.AlertDialog;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.SeldeVel.ArrowScience.ads.bridge.HandlerFactory;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsHost;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsResponder;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsResponseBase;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.handler.BaseHandlerFactory;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.handler.CommandFactory;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.download.FallbackHandler;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.webview.listener.chrome.AdWebChromeListener;

/**
 * Cancels JavaScript dialogs when the listener has no dialog owner. Forwards progress and title
 * changes to the listener's progress listener. A page calls a command with
 * prompt("pageType,command", "{\"\":{args}}") and gets its JSON answer back as the prompt's value.
 */
class WebChromeClientBase extends WebChromeClient {
    /**
     * Order matters: the first factory whose supportsPage accepts a type handles it, so
     * HandlerFactory wins over CommandFactory for any type both accept. Both are built once and
     * shared by every client instance.
     */
    private static final BaseHandlerFactory[] FACTORIES = {new HandlerFactory(), new CommandFactory()};

    protected AdWebChromeListener listener;

    WebChromeClientBase(AdWebChromeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        boolean baseResult = true;
        try {
            // With no owner, the dialog is cancelled and reported as handled, so the page still
            // gets a result. If this check throws, the default handling runs.
            if (listener.getDialogOwner() == null) {
                result.cancel();
                return true;
            }
        } catch (Throwable ignored) {
        }
        try {
            // If the default handling throws, the dialog is cancelled so the page is not left
            // waiting, and true is still returned.
            baseResult = super.onJsAlert(view, url, message, result);
        } catch (Throwable throwable) {
            try {
                result.cancel();
            } catch (Throwable ignored) {
            }
        }
        return baseResult;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        boolean baseResult = true;
        try {
            // Same owner rule as in onJsAlert.
            if (listener.getDialogOwner() == null) {
                result.cancel();
                return true;
            }
        } catch (Throwable ignored) {
        }
        try {
            baseResult = super.onJsConfirm(view, url, message, result);
        } catch (Throwable throwable) {
            try {
                result.cancel();
            } catch (Throwable ignored) {
            }
        }
        return baseResult;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // A command answer takes precedence over any dialog. When call returns non-null, the
        // prompt is confirmed with that answer and no dialog appears.
        String answer = call(view, message, defaultValue);
        if (answer != null) {
            result.confirm(answer);
            return true;
        }
        boolean baseResult = true;
        boolean hasDialogOwner;
        try {
            // A failed owner lookup counts as having an owner, so the default prompt handling
            // runs.
            hasDialogOwner = listener.getDialogOwner() != null;
        } catch (Throwable ignored) {
            hasDialogOwner = true;
        }
        // Without an owner the prompt is dismissed, even if cancelling fails
        if (!hasDialogOwner) {
            try {
                result.cancel();
            } catch (Throwable ignored) {
            }
            return true;
        }
        try {
            baseResult = super.onJsPrompt(view, url, message, defaultValue, result);
        } catch (Throwable throwable) {
            try {
                result.cancel();
            } catch (Throwable ignored) {
            }
        }
        return baseResult;
    }

    /**
     * Runs the command a page names, or returns null when the message names none.
     */
    String call(WebView view, String message, String param) {
        // Only digits, a comma and digits pass, for example "101,2". Text such as "hello" or "101,
        // 2" is handled as an ordinary prompt.
        if (message == null || !message.matches("\\d+,\\d+")) {
            return null;
        }
        String[] key = message.split(",");
        int page = Integer.parseInt(key[0]);
        int command = Integer.parseInt(key[1]);
        for (BaseHandlerFactory factory : FACTORIES) {
            if (factory.supportsPage(page)) {
                // A factory may return null; the fallback takes its place so that every supported
                // page type gets an answer.
                JsResponder responder = factory.createHandler(page, command);
                if (responder == null) {
                    responder = new FallbackHandler();
                }
                // Only responders built on JsResponseBase get the view as host, and only when the
                // view implements JsHost.
                if (responder instanceof JsResponseBase && view instanceof JsHost) {
                    ((JsResponseBase) responder).setHost((JsHost) view);
                }
                // Answers go to the listener's JS host when it has one; otherwise the view itself
                // is used as the executor.
                JsExecutor executor = listener.getJsHost() != null ? listener.getJsHost() : (JsExecutor) view;
                return responder.respond(listener.getEnvironment(), executor, param);
            }
        }
        // Reached when no factory supports the page type, for example 103; the prompt then goes
        // through the ordinary dialog handling.
        return null;
    }

    /**
     * Asks the dialog owner whether the origin may know the location; without one it is denied.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        try {
            // A null owner or a failure while building the dialog lands in the catch, which denies
            // once without remembering. Otherwise one of the three button listeners answers the
            // callback.
            new AlertDialog.Builder(listener.getDialogOwner())
                    .setMessage(origin)
                    .setPositiveButton("始终允许", new GeoAllowAllListener(this, callback, origin))
                    .setNeutralButton("允许", new GeoAllowOnceListener(this, callback, origin))
                    .setNegativeButton("拒绝", new GeoDenyListener(this, callback, origin))
                    .show();
        } catch (Throwable ignored) {
            callback.invoke(origin, false, false);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // The base handling runs first. Failures in the progress listener are swallowed and never
        // reach WebView.
        super.onProgressChanged(view, progress);
        try {
            if (listener != null && listener.getProgressListener() != null) {
                listener.getProgressListener().onProgressChanged(view, progress);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // As in onProgressChanged, a null listener is checked here, while the dialog methods only
        // catch a failed lookup.
        super.onReceivedTitle(view, title);
        try {
            if (listener != null && listener.getProgressListener() != null) {
                listener.getProgressListener().onReceivedTitle(view, title);
            }
        } catch (Throwable ignored) {
        }
    }
}
