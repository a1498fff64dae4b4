/*
 * Builds the request URL for a config and type, or returns null when the config is incomplete.
 * Counts of 3, 24 and 2 get a URL from AdRequestBuilder using the config's title JSON with the
 * type added. Any other count is passed to ReportUrlBuilder.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache2;

import android.content.Context;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsConfig;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.report.ReportUrlBuilder;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.report.request.AdRequestBuilder;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.report.request.RequestIdHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {

    public static String buildRequest(Context context, JsConfig request, int type) {
        if (!request.isComplete()) { return null; }

        String clientToken = null;
        String did = null;
        String sdkVersion = null;
        // Count 3 takes its session and device ids from RequestIdHolder with version 6.1.0. Other
        // counts take them from the config's icon and title with 6.0.0.
        if (3 == request.getCount()) {
            sdkVersion = "6.1.0";
            clientToken = RequestIdHolder.getSessionId();
            did = RequestIdHolder.getDeviceId();
        } else {
            sdkVersion = "6.0.0";
            clientToken = request.getIcon();
            did = request.getTitle();
        }

        String url = null;
        if (3 == request.getCount() || 24 == request.getCount() || 2 == request.getCount()) {
            JSONObject extra = null;
            try {
                extra = new JSONObject(request.getTitleOrEmpty());
                extra.put("", type);
            } catch (JSONException e) {}

            // If the title text does not parse as JSON, extra stays null and the method returns
            // null instead of a URL.
            if (extra != null) {
                int count = request.getCount();
                url = AdRequestBuilder.buildAdUrl(context, request.getUrl(), extra, count, clientToken, did, 1, sdkVersion);
            }
        } else {
            url = ReportUrlBuilder.buildAdUrlWithType(context, request, type);
        }

        return url;
    }
}
