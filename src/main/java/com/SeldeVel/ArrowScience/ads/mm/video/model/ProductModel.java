/*
 * Holds one video ad's fields, filled from a server JSON object by parse, which also works out the
 * ad's local cache path from its video url. attachContext may then swap videoUrl for a resolved
 * one. localVideoPath stays the path computed from the url that parse saw.
 */
package com.SeldeVel.ArrowScience.ads.mm.video.model;

import android.content.Context;

import com.SeldeVel.ArrowScience.ads.effect.AdData;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.CacheFiles;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;
import com.SeldeVel.ArrowScience.vendor.mm.libs.support.net.http.ApiClient;

import org.json.JSONObject;

/**
 * One video ad as the server describes it. Its video is cached at localVideoPath, the ad cache
 * file of videoUrl.
 */
public class ProductModel extends AdData {

	public String videoUrl;
	public String localVideoPath;
	public String downloadUrl;
	public String adKey;
	public String targetUrl;
	public String zipPath;
	public String unzipDir;
	public int targetType;

	/**
	 * The quartile events still to be logged; ProgressRunnable clears each once it is logged.
	 */
	public boolean quarterPending = true;
	public boolean halfPending = true;
	public boolean threeQuarterPending = true;

	public void parse(JSONObject json) {
		adId = JsonUtils.optInt(json, "", 0);
		title = JsonUtils.optString(json, "", "");
		subtitle = JsonUtils.optString(json, "", "");
		description = JsonUtils.optString(json, "", "");
		icon = JsonUtils.optString(json, "", "");
		image = JsonUtils.optString(json, "", "");
		packageName = JsonUtils.optString(json, "", "");
		size = JsonUtils.optLong(json, "", 0L);
		videoUrl = JsonUtils.optString(json, "", "");
		downloadUrl = JsonUtils.optString(json, "", "");
		adKey = JsonUtils.optString(json, "", "");
		targetUrl = JsonUtils.optString(json, "", "");
		zipPath = JsonUtils.optString(json, "", "");
		targetType = JsonUtils.optInt(json, "", 0);
		// This is computed from the url as parsed, so parse must run before attachContext. A later
		// change to videoUrl does not move localVideoPath.
		localVideoPath = CacheFiles.getCacheFile(null, videoUrl).getPath();
	}

	/**
	 * Takes the video url against the ad server's address, for a player that streams it.
	 */
	public void attachContext(Context context) {
		String url = ApiClient.resolve(context, videoUrl);
		// A null result from resolve leaves the url as parsed. Any other result overwrites it, so
		// a second call resolves the already resolved url.
		if (url != null) {
			videoUrl = url;
		}
	}
}
