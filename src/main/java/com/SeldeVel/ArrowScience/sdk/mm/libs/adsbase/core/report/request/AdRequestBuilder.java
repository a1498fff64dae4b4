/*
 * Thin wrapper that fixes the order of report values for ReportUrlBuilder.buildQueryUrl. The
 * values go out unnamed, so changing the order here changes what the server reads.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.report.request;

import android.content.Context;

import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.report.ReportUrlBuilder;

import org.json.JSONObject;

/**
 * Builds the url of an ad event report: the event's url with its extra, count, client token, device
 * id, flag and sdk version in the query. Null when the url can't be made.
 */
public class AdRequestBuilder {

    public static String buildAdUrl(Context context, String url, JSONObject extra, int count,
            String clientToken, String did, int flag, String sdkVersion) {
        // extra is sent as its JSON text, and any null argument becomes an empty item.
        return ReportUrlBuilder.buildQueryUrl(context, url, extra, count, clientToken, did, flag, sdkVersion);
    }
}
