/*
 * Static helpers that turn an ad action into an effect: opening a url in AdBrowserActivity,
 * posting a background report, launching an already installed app, handing a built ad model to
 * AdDownloadManager, or sending an event through AdEventLogger. No state is kept between calls.
 * requestAd assembles its model in layers: a JsModel holds an AdEntry (with an AdCampaign and an
 * AdAppInfo) and a JsConfig whose title is a small JSON object carrying the ad id.
 */
package com.SeldeVel.ArrowScience.ads.effect;

import android.content.Context;
import android.content.Intent;

import com.SeldeVel.ArrowScience.ads.AdBrowserActivity;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.EncryptedStrings;
import com.SeldeVel.ArrowScience.ads.libs.adsbase.model.AdAppInfo;
import com.SeldeVel.ArrowScience.ads.libs.adsbase.model.AdCampaign;
import com.SeldeVel.ArrowScience.ads.libs.adsbase.model.AdEntry;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download.AdDownloadManager;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.AdEventLogger;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsAdSlot;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsConfig;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsModel;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share.Toaster;
import com.SeldeVel.ArrowScience.sdk.libs.common.system.AppLauncher;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.tools.InstalledChecker;
import com.SeldeVel.ArrowScience.sdk.mm.libs.support.AsyncRunner;

import org.json.JSONException;
import org.json.JSONObject;

public class AdLauncher {

	/**
	 * Delegates with flags 0, so the slot's padding ends up as just 1.
	 */
	public static void openTarget(Context ctx, int style, String url) {
		openTargetWithFlags(ctx, style, url, 0);
	}

	public static void openTargetWithFlags(Context ctx, int style, String url,
			int flags) {
		// Style 0 opens AdBrowserActivity with a slot carrying the url; any other style only shows the url as a
		// toast.
		if (style == 0) {
			JsAdSlot slot = new JsAdSlot(2, 600);
			slot.setPath(url);
			// The flags are ORed with 1 before being passed to setPadding, so bit 0 is always set;
			// for example flags 4 becomes 5 and flags 1 stays 1.
			slot.setPadding(flags | 1);
			Intent intent = new Intent(ctx, AdBrowserActivity.class);
			intent.putExtra(JsAdSlot.EXTRA_SLOT, slot);
			// FLAG_ACTIVITY_NEW_TASK is needed because ctx may be a non-Activity context, from
			// which Android refuses a plain startActivity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(intent);
		} else {
			Toaster.showToast(ctx, url);
		}
	}

	public static void preloadAd(Context ctx, AdData ad, int slot) {
		// The report runs through AsyncRunner rather than on the caller's thread, and AdReportTask
		// discards any Exception it hits.
		AsyncRunner.post(new AdReportTask(ad, ctx, slot));
	}

	public static void requestAd(Context ctx, AdData ad, String slot, int style) {
		// When the ad's package is already installed, the app is launched and no ad model is built
		// or shown.
		if (InstalledChecker.isInstalled(ctx, ad.packageName)) {
			AppLauncher.launch(ctx, ad.packageName);
		} else {
			JsModel model = new JsModel();
			model.setEnabled(true);
			model.setVisible(true);
			model.setTitle(ad.title);
			model.setDescription(ad.description);

			// The numeric id becomes a string by concatenation, e.g. 42 gives "42"; the same
			// string is passed again to showAdWithOptions.
			AdEntry entry = new AdEntry(ad.adId + "", style);
			AdCampaign campaign = new AdCampaign();
			campaign.setCampaignId(slot);
			entry.setCampaign(campaign);
			model.setAdItem(entry);
			AdAppInfo meta = new AdAppInfo();
			meta.setName(ad.packageName);
			meta.setSize(ad.size);
			entry.setMeta(meta);

			JsConfig config = new JsConfig();
			config.setSubtitle(ad.subtitle);
			config.setIcon(ad.icon);

			config.setExtras(ad.buildExtras(ctx));

			// Only styles 2 and 24 set a count and url here; any other style leaves both as
			// JsConfig creates them.
			if (style == 2) {
				config.setCount(2);
				config.setUrl(EncryptedStrings.adUrl());
			} else if (style == 24) {
				config.setCount(24);
				config.setUrl(AdEventLogger.COUNT_ALT);
			}
			try {
				// The title carries JSON such as {"ad":42}; if put throws, the stack trace is
				// printed and the title stays unset while the ad is still shown.
				JSONObject json = new JSONObject();
				json.put("ad", ad.adId);
				config.setTitle(json.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			model.setConfig(config);

			// A failure in showing the ad is dropped and the method returns normally.
			try {
				AdDownloadManager.getInstance(ctx).showAdWithOptions(model, null,
						null, ad.adId + "");
			} catch (RuntimeException e) {
			}
		}
	}

	/**
	 * Nothing happens when ad is null; a null meta throws inside the try and only a stack trace is
	 * printed. The config's count is fixed at 2, while the count argument goes separately to
	 * AdEventLogger.report.
	 */
	public static void reportEvent(Context ctx, AdData ad, String evt,
			int count, JSONObject meta) {
		if (ad != null) {
			try {
				JsConfig ent = new JsConfig();
				ent.setIcon(ad.icon);
				ent.setUrl(evt);
				ent.setSubtitle(ad.subtitle);
				ent.setExtras(ad.buildExtras(ctx));
				ent.setTitle(meta.toString());
				ent.setCount(2);
				AdEventLogger.report(ctx, ent, count);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
}
