/*
 * A WebView with JavaScript on and a transparent background that loads its url at once.
 */
package com.SeldeVel.ArrowScience.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;

/**
 * The spot's page, laid transparent over its image.
 */
@SuppressLint("SetJavaScriptEnabled")
public class AdWebView extends WebView {

    public AdWebView(Context context, SpotDialog spotDialog, String url) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setBackgroundColor(Color.TRANSPARENT);
        // A null url leaves the page blank.
        if (url != null) {
            loadUrl(url);
        }
    }
}
