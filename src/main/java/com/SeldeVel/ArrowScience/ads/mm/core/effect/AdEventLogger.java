/*
 * Builds ad requests as RequestParams and sends them through ApiClient.execute with an empty path.
 * Banners send the size's resized width and height; spot and video requests send the JSON request
 * as one parameter. Reports copy an ad's icon, subtitle and extras into a JsConfig with the
 * default count URL and queue it, by type, through CacheManager.
 */
package com.SeldeVel.ArrowScience.ads.mm.core.effect;

import android.content.Context;

import com.SeldeVel.ArrowScience.ads.effect.AdData;
import com.SeldeVel.ArrowScience.banner.AdSize;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache2.CacheManager;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsConfig;
import com.SeldeVel.ArrowScience.vendor.mm.libs.common.net.http.request.RequestParams;
import com.SeldeVel.ArrowScience.vendor.mm.libs.support.net.http.ApiClient;

import org.json.JSONObject;

/**
 * The ad requests to the ad server and the reports of what an ad did. Requests go to the server's
 * address itself and give the reply text, or null when they fail; reports join the event queue.
 */
public class AdEventLogger {

	/** Report urls, taken against the ad server's address. */
	public static final String COUNT_DEFAULT = "count/default";

	public static final String COUNT_ALT = "count/alt";

	/** Asks for a banner of the size's width and height. */
	public static String fetch(Context context, AdSize size) {
		RequestParams params = new RequestParams();
		// Width and height are sent as two separate text parameters, in that order.
		params.setParam("" + size.resizeWidth(context));
		params.setParam("" + size.resizeHeight(context));
		return ApiClient.execute(context, "", params);
	}

	/** Asks for a spot or video ad as the request describes it. */
	public static String post(Context context, JSONObject request) {
		RequestParams params = new RequestParams();
		params.setParam(request.toString());
		return ApiClient.execute(context, "", params);
	}

	/** Queues event type of the ad for the server. */
	public static void logEvent(Context context, AdData ad, int type) {
		// Only icon, subtitle and the parsed extras are carried over from the ad; the URL is
		// always COUNT_DEFAULT.
		JsConfig config = new JsConfig();
		config.setIcon(ad.icon);
		config.setUrl(COUNT_DEFAULT);
		config.setSubtitle(ad.subtitle);
		config.setExtras(ad.buildExtras(context));
		report(context, config, type);
	}

	public static void report(Context context, JsConfig config, int type) {
		CacheManager.enqueueType(context, config, type);
	}
}
