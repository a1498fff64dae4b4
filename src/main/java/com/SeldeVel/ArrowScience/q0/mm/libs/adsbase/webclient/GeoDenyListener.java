/*
 * Refuses a page's geolocation request for the origin, without storing the refusal, then closes
 * the prompt dialog.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webclient;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

class GeoDenyListener implements DialogInterface.OnClickListener {
    final String origin;
    final GeolocationPermissions.Callback callback;
    final WebChromeClientBase owner;

    GeoDenyListener(WebChromeClientBase webChromeClientBase, GeolocationPermissions.Callback geoCallback, String origin) {
        this.owner = webChromeClientBase;
        this.callback = geoCallback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Because retain is false, the refusal applies only to this request and the origin can
            // ask again.
            callback.invoke(origin, false, false);
            dialog.cancel();
        } catch (Throwable ignored) {
        }
    }
}
