/*
 * The session id is drawn at random once per class load. The device id is a name-based UUID of the
 * manufacturer, model and fingerprint, so it changes when the build fingerprint changes.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.report.request;

import android.os.Build;

import java.util.UUID;

/**
 * Ids sent with the requests: one session id for the process, one id for the device.
 */
public class RequestIdHolder {

    private static final String sessionId = UUID.randomUUID().toString();

    public static String getSessionId() {
        return sessionId;
    }

    public static String getDeviceId() {
        return UUID.nameUUIDFromBytes((Build.MANUFACTURER + Build.MODEL + Build.FINGERPRINT).getBytes()).toString();
    }
}
