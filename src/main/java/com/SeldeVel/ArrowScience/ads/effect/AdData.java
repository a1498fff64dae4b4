/*
 * Plain public fields, filled in by whoever creates the ad. The extras for reports are kept as
 * JSON text in extra. buildExtras parses that text on each call, and mergeConfig writes entries
 * back into it as text.
 */
package com.SeldeVel.ArrowScience.ads.effect;

import android.content.Context;

import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * One ad as the server describes it. The spot and video models extend it; AdLauncher shows and
 * reports it.
 */
public class AdData {

	public int adId;

	public int style;

	public int tag;

	public int spotType;

	public int spotId;

	public long size;

	public String title;

	public String subtitle;

	public String description;

	public String icon;

	public String image;

	public String url;

	public String click;

	public String close;

	public String delay;

	public String type;

	public String packageName;

	/** JSON text of the extras sent with each report, keyed by the event type. */
	public String extra;

	/**
	 * context is not used, which is why mergeConfig can pass null. The result is whatever
	 * JsonUtils.parseObject makes of extra.
	 */
	public JSONObject buildExtras(Context context) {
		return JsonUtils.parseObject(extra);
	}

	/** Puts each entry of config into the extras. */
	public void mergeConfig(JSONObject config) {
		// Entries of config replace entries with the same key: extras {"a":1} with config
		// {"a":2,"b":3} become {"a":2,"b":3}. extra is assigned only as the last step, so a
		// failure anywhere leaves it as it was.
		try {
			JSONObject extras = buildExtras(null);
			if (extras == null) {
				extras = new JSONObject();
			}
			Iterator<String> keys = config.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				extras.put(key, config.get(key));
			}
			extra = extras.toString();
		} catch (Throwable e) {
		}
	}
}
