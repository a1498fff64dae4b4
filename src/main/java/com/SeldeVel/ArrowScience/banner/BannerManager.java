/*
 * Static state shared by the banner code: a permission check, a map of parsed banners keyed by ad
 * id, and the id of the current banner.
 */
package com.SeldeVel.ArrowScience.banner;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the parsed banner responses by ad id and the id of the banner shown last.
 */
public class BannerManager {

	// the permissions the banner needs to fetch and show ads
	private static final String[] PERMISSIONS = { "android.permission.INTERNET",
			"android.permission.ACCESS_NETWORK_STATE" };

	private static final Map<Integer, BannerData> banners = new HashMap<Integer, BannerData>();

	private static int currentId = 0;

	/**
	 * Empty when the host app holds every permission the banner needs, else one html line per
	 * missing permission, which AdView shows in place of ads.
	 */
	public static String checkPermissions(Context context) {
		StringBuilder html = new StringBuilder();
		for (String permission : PERMISSIONS) {
			// Each missing permission adds one line. For example, if only ACCESS_NETWORK_STATE is
			// missing, the result is "android.permission.ACCESS_NETWORK_STATE<br/>\n".
			if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				html.append(permission).append("<br/>\n");
			}
		}
		return html.toString();
	}

	/**
	 * A put for an id that is already stored replaces the earlier banner. The class lock covers
	 * both puts and gets.
	 */
	public static synchronized void setBannerObject(int id, BannerData bannerData) {
		banners.put(id, bannerData);
	}

	public static synchronized BannerData getBannerObject(int id) {
		return banners.get(id);
	}

	public static void setCurrentId(int id) {
		currentId = id;
	}

	// the entry cache key of the display state ends with the id of the banner shown last
	public static String getKeySuffix() {
		// For example, id 12 gives "12"; before any id is set the result is "0".
		return String.valueOf(currentId);
	}
}
