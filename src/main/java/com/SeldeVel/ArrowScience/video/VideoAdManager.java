/*
 * Keeps one manager per process on the application context; it asks the ad server for a video ad
 * through AdEventLogger, holds the reply as cachedAd, and has CacheFiles download the ad's video,
 * image and icon. requestVideoAd posts a background cache trim and a load on the main looper.
 * saveResponse stores a reply and, on a refresh, queues a background pass that caches its video.
 * cacheAd is synchronized, so only one caching pass runs at a time; when the video is stored it
 * sends code 15 with the local path to the VideoEventHandler, which turns codes into the
 * listener's callbacks. showVideo sets the listener before it starts VideoActivity, so a listener
 * must be passed on each show.
 */
package com.SeldeVel.ArrowScience.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.AdEventLogger;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.CacheFiles;
import com.SeldeVel.ArrowScience.ads.mm.video.listener.VideoAdListener;
import com.SeldeVel.ArrowScience.ads.mm.video.listener.VideoInfoListener;
import com.SeldeVel.ArrowScience.ads.mm.video.model.ProductModel;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;
import com.SeldeVel.ArrowScience.sdk.mm.libs.support.AsyncRunner;

import java.io.File;

import org.json.JSONObject;

/**
 * Requests video ads from the ad server, caches their videos and tells the host's listener how they
 * play. A host calls getInstance, then showVideo for a full-screen ad, or gives getAd() to a
 * VideoAdView in its layout.
 */
public class VideoAdManager {

	/**
	 * The single instance, created lazily by getInstance under the class lock and never replaced
	 * afterwards.
	 */
	static VideoAdManager defaultManager;

	Context context;
	boolean requesting = false;
	boolean failedNetwork = false;
	boolean failedFrequency = false;
	/**
	 * Turns the codes it is sent into the listener's callbacks.
	 */
	Handler handler;
	String prefsName = "video_ads";
	/**
	 * The ad last answered, and the path of its cached video.
	 */
	JSONObject cachedAd;
	String cachedVideo;
	VideoAdListener listener;
	VideoInfoListener videoInfoListener;
	/**
	 * The message of the dialog that asks before a playing video is left.
	 */
	String interruptsTips;
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	private VideoAdManager(Context context) {
		// The application context is kept because the singleton outlives any activity that first
		// asked for it.
		this.context = context.getApplicationContext();
		handler = new VideoEventHandler(this);
	}

	/**
	 * Synchronized so that two threads arriving first still share one manager; the context passed
	 * on any later call is ignored.
	 */
	public static synchronized VideoAdManager getInstance(Context context) {
		if (defaultManager == null) {
			defaultManager = new VideoAdManager(context);
		}
		return defaultManager;
	}

	public VideoAdSetting getVideoAdSetting() {
		// Each call wraps this same manager in a new VideoAdSetting, so settings made through any
		// of them reach one shared state.
		return new VideoAdSetting(this);
	}

	public void setVideoInfoListener(VideoInfoListener infoListener) {
		videoInfoListener = infoListener;
	}

	/**
	 * Loads a full-screen ad and caches its video ahead of its show, after trimming the cache.
	 */
	public void requestVideoAd() {
		// The cache trim is posted on every call, even while a request is already running.
		AsyncRunner.post(new ClearCacheRunnable(this));
		if (!requesting) {
			// The load is posted only while requesting is false, and it runs on the main looper.
			mainHandler.post(new LoadAdRunnable(this, 0, true, null));
		}
	}

	/**
	 * Shows a full-screen video ad; the listener hears how it goes.
	 */
	public void showVideo(Context ctx, VideoAdListener adListener) {
		listener = adListener;
		Intent intent = new Intent(ctx, VideoActivity.class);
		if (!(ctx instanceof Activity)) {
			// Starting an activity from a context that is not an Activity needs
			// FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		ctx.startActivity(intent);
	}

	public JSONObject getAd() {
		return cachedAd;
	}

	/**
	 * Keeps the server's reply as the ad to show. A refresh also caches its video at once.
	 */
	void saveResponse(Context ctx, String response, int adType, boolean refresh) {
		cachedAd = JsonUtils.parseObject(response);
		// The new ad's video is not cached yet, so the old path is cleared rather than left paired
		// with the new ad.
		cachedVideo = null;
		if (refresh) {
			AsyncRunner.post(new RetryLoadRunnable(this, adType));
		}
	}

	/**
	 * Asks the server for an ad and waits for it; the ad, kept as the one to show, or null.
	 */
	JSONObject requestAdData(int adType, String id, String key) {
		try {
			JSONObject param = new JSONObject();
			param.put("", adType);
			String resp = AdEventLogger.post(context, param);
			// Anything but a status of 0 gives null; a reply without the field reads as -1 and
			// fails the same way.
			if (JsonUtils.optInt(JsonUtils.parseObject(resp), "", -1) != 0) {
				return null;
			}
			// Refresh is false here, so nothing is cached in the background; the caller gets the
			// stored ad straight away.
			saveResponse(context, resp, adType, false);
			return cachedAd;
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * Caches the video, image and icon of the ad held. progress is sent the share of the video done,
	 * in percent, as what, and -1 when it fails. The ad, or null when there is none or its video
	 * can't be had.
	 */
	synchronized JSONObject cacheAd(int adType, Object tag, Handler progress) {
		// The ad is read once into a local, so a saveResponse during the download cannot swap the
		// ad that is returned and whose files were fetched.
		JSONObject ad = cachedAd;
		if (ad == null) {
			return null;
		}
		ProductModel model = new ProductModel();
		model.parse(ad);
		// Only the video has to arrive; the outcome of the image and icon downloads below is
		// ignored.
		if (!CacheFiles.download(context, model.videoUrl, progress)) {
			if (progress != null) {
				progress.sendEmptyMessage(-1);
			}
			return null;
		}
		CacheFiles.download(context, model.image, null);
		CacheFiles.download(context, model.icon, null);
		// cachedVideo is set only after the video download succeeded, and that path is what
		// message 15 carries.
		cachedVideo = model.localVideoPath;
		handler.sendMessage(handler.obtainMessage(15, cachedVideo));
		return ad;
	}

	/**
	 * Keeps the ad a VideoAdView plays as the one held.
	 */
	void saveProduct(ProductModel product, JSONObject ad) {
		// This overwrites whatever ad and video path requestAdData or cacheAd stored before.
		cachedAd = ad;
		cachedVideo = product.localVideoPath;
	}

	/**
	 * Caches the product's video in the background when it isn't cached yet.
	 */
	void updateProduct(ProductModel product) {
		// A file already on disk starts nothing; a missing one queues a caching pass with ad type
		// 1.
		if (!new File(product.localVideoPath).exists()) {
			AsyncRunner.post(new RetryLoadRunnable(this, 1));
		}
	}

	void setCompletionTime(long time) {
		// Mode 0 is MODE_PRIVATE; commit writes synchronously on the calling thread.
		context.getSharedPreferences(prefsName, 0).edit().putLong("play_time", time).commit();
	}

	public void trackSave(String key, int type) {
		// The report for key runs on the background runner, and this returns at once.
		AsyncRunner.post(new ReportEventRunnable(this, key));
	}
}
