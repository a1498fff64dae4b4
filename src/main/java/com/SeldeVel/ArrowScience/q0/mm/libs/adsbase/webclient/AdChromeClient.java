package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webclient;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.webview.listener.chrome.AdWebChromeListener;

/**
 * Cancels JavaScript dialogs when the listener has no dialog owner. Forwards progress and title
 * changes to the listener's progress listener.
 */
class AdChromeClient extends WebChromeClient {
    protected AdWebChromeListener listener;

    AdChromeClient(AdWebChromeListener listener) {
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
        super.onReceivedTitle(view, title);
        try {
            if (listener != null && listener.getProgressListener() != null) {
                listener.getProgressListener().onReceivedTitle(view, title);
            }
        } catch (Throwable ignored) {
        }
    }
}
