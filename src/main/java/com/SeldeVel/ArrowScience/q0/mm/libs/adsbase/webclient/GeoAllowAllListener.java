/*
 * Answers a page's geolocation request by granting access for the origin and remembering that
 * grant, then closes the prompt dialog it was attached to.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webclient;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

class GeoAllowAllListener implements DialogInterface.OnClickListener {
    final String origin;
    final GeolocationPermissions.Callback callback;
    final WebChromeClientBase owner;

    GeoAllowAllListener(WebChromeClientBase webChromeClientBase, GeolocationPermissions.Callback geoCallback, String origin) {
        this.owner = webChromeClientBase;
        this.callback = geoCallback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The arguments are origin, allow and retain, so passing true twice lets later
            // requests from this origin skip the prompt.
            callback.invoke(origin, true, true);
            dialog.cancel();
        } catch (Throwable ignored) {
        }
    }
}
