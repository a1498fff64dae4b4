/*
 * Answers a page's geolocation request by granting access for this request only, then closes the
 * prompt dialog.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webclient;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

class GeoAllowOnceListener implements DialogInterface.OnClickListener {
    final String origin;
    final GeolocationPermissions.Callback callback;
    final WebChromeClientBase owner;

    GeoAllowOnceListener(WebChromeClientBase webChromeClientBase, GeolocationPermissions.Callback geoCallback, String origin) {
        this.owner = webChromeClientBase;
        this.callback = geoCallback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // With retain false the grant is not stored, so the page's next request for this
            // origin needs a fresh answer.
            callback.invoke(origin, true, false);
            dialog.cancel();
        } catch (Throwable ignored) {
        }
    }
}
