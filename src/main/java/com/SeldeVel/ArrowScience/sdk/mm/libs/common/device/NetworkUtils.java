/*
 * Answers connectivity questions from the ConnectivityManager's active network and from the
 * WifiManager's enabled state. Each public check wraps its work in a catch-all, so a missing
 * service, a missing permission or any other throwable gives false.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * The state of the device's connections. Any failure (e.g. a missing permission) reads as false.
 */
public class NetworkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is missing or no network is active, and callers treat both as not
        // connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            NetworkInfo info = activeNetwork(context);
            return info != null && info.isConnected();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * True when the connection in use is the mobile network.
     */
    public static boolean isMobileDataActive(Context context) {
        try {
            NetworkInfo info = activeNetwork(context);
            // The network must be connected as well as of mobile type.
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isWifiEnabled(Context context) {
        try {
            // Gets the WifiManager through the application context. Wi-Fi being enabled says
            // nothing about being connected.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm != null && wm.isWifiEnabled();
        } catch (Throwable e) {
            return false;
        }
    }
}
