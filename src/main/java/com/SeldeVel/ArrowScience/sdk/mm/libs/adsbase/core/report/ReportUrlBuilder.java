/*
 * All the builders end in buildQueryUrl. It resolves the url through ApiClient and appends each
 * value URL-encoded as a bare query item with no key name, so the server reads the items by
 * position.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.report;

import android.content.Context;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsConfig;
import com.SeldeVel.ArrowScience.vendor.mm.libs.support.net.http.ApiClient;

import java.net.URLEncoder;

/**
 * Builds the urls of ad pages and reports: a url taken against the ad server, with values added to
 * its query in order. Each gives null when the url can't be made.
 */
public class ReportUrlBuilder {

    /** The ad's url with its icon, subtitle, title, count and extras. */
    public static String buildAdUrl(Context context, JsConfig config) {
        return buildQueryUrl(context, config.getUrl(), config.getIcon(), config.getSubtitle(),
                config.getTitleOrEmpty(), config.getCount(), config.getExtras());
    }

    /** As buildAdUrl, with the event type. */
    public static String buildAdUrlWithType(Context context, JsConfig config, int type) {
        // The ad url is built first, and the type goes after all of its values.
        return buildQueryUrl(context, buildAdUrl(context, config), type);
    }

    public static String buildUrl(Context context, String url, String value, int size) {
        return buildQueryUrl(context, url, value, size);
    }

    public static String buildQueryUrl(Context context, String url, Object... values) {
        try {
            StringBuilder sb = new StringBuilder(ApiClient.resolve(context, url));
            for (Object value : values) {
                // The '?' is added only while the text contains none, so a url that already has a
                // query continues with '&'. If resolve leaves "a?x" unchanged, appending 5 and
                // null gives "a?x&5&".
                sb.append(sb.indexOf("?") < 0 ? '?' : '&');
                // A null value becomes an empty item rather than the text "null". Other values go
                // through String.valueOf, so a JSONObject is sent as its JSON text.
                sb.append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
