/*
 * Drives a refreshing banner ad. A Timer runs RefreshTask, which calls loadAd to fetch and parse a
 * JSON response; handleResponse stores the resulting BannerData in BannerManager by id and posts
 * message 1 to BannerHandler. The handler shows it through the HTML adapter when the response had
 * a non-empty "plc" value, otherwise through loadBanner and the URL adapter. loadBanner then
 * restarts the timer with the delay from the response. The status field is shared with RefreshTask
 * and adId with BannerHandler, and startRefreshTimer must run before loadBanner can reschedule.
 */
package com.SeldeVel.ArrowScience.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.SeldeVel.ArrowScience.ads.AdBrowserActivity;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.AdEventLogger;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.EncryptedStrings;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.ErrorCodes;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.ImageAssets;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download.AdDownloadManager;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.result.ResultCode;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache4.EntryCacheStore;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache4.ValidatedCacheEntry;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsAdSlot;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsCallbackItem;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsConfig;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsItemList;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsModel;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsScreenSlot;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.report.ReportUrlBuilder;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache2.CacheManager;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback.JsBridgeListener;
import com.SeldeVel.ArrowScience.sdk.ads.libs.adsbase.webview.ui.dialog.DialogFactory;
import com.SeldeVel.ArrowScience.ads.mm.libs.support.log.Logger;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;
import com.SeldeVel.ArrowScience.ads.mm.libs.support.cipher.XorCipher;

import java.util.Timer;

import org.json.JSONObject;

public class BannerController implements StatusCallback, StatusListener, JsBridge {

	public Context context;

	protected AdView adView;

	/**
	 * Replaced rather than reused because a cancelled Timer cannot schedule new tasks; null after
	 * stopAds.
	 */
	private Timer timer;

	/**
	 * Delay in milliseconds before the first refresh after a banner loads. A successful response
	 * sets it to st seconds times 1000, so st 45 gives 45000, and an empty response puts it back
	 * to 30000.
	 */
	private int refreshInterval = 30000;

	/**
	 * Recreated on each reschedule because a TimerTask can be scheduled only once.
	 */
	private RefreshTask refreshTask;

	/**
	 * Created lazily by loadBanner; destroyAds nulls it, so the next load builds a new web view.
	 */
	UrlBannerAdapter primaryBanner;

	/**
	 * Created lazily by renderBanner and used only when the response carries a non-empty "plc"
	 * value.
	 */
	HtmlBannerAdapter secondaryBanner;

	protected Handler handler = new Handler();

	/**
	 * Set to 1 after a banner is shown through loadUrl, and re-read from the entry cache at the
	 * start of each loadBanner.
	 */
	int displayState = 0;

	/**
	 * Id of the last complete successful response; BannerHandler reads it to find the BannerData
	 * to show.
	 */
	int adId = 0;

	/**
	 * Read by RefreshTask on the timer thread: 0 before the first ad, 1 once one is received or
	 * shown, and 3 after stopAds, which makes later runs do nothing.
	 */
	public int status = 0;

	/**
	 * Bound to the looper of the thread that builds this controller, so message 1 moves rendering
	 * off the timer thread.
	 */
	BannerHandler messageHandler = new BannerHandler(this);

	protected BannerController(Context context, AdView adView) {
		this.context = context;
		this.adView = adView;
		timer = new Timer();
	}

	/**
	 * Creates and wires the HTML adapter's web view only on the first call, then loads each new
	 * response into it; any failure is logged.
	 */
	void renderBanner(BannerData bannerdata) {
		try {
			int id = bannerdata.getAdId();
			String rsd = bannerdata.getResponseData();
			String etd = bannerdata.getExtraData();
			String urldata = bannerdata.getUrlData();
			if (secondaryBanner == null) {
				secondaryBanner = new HtmlBannerAdapter(context, this);

				secondaryBanner.createWebView();
                secondaryBanner.setListener(this);
			}
			secondaryBanner.setParams(id, rsd, etd, urldata);

			secondaryBanner.loadHtml();
		} catch (Throwable e) {
			Logger.error(e);
		}

	}

	/**
	 * A "c" code of 0 means success. Any other code, or a missing "c" read as -1, is logged with
	 * its ErrorCodes message and reported to the listener as a failure.
	 */
	private void handleResponse(String result) {
		try {
			// An empty result resets the refresh delay to the 30 s default and reports a failure.
			if (result == null || result.equals("")) {
				Logger.debug(EncryptedStrings.emptyResponseText());
				refreshInterval = 30000;
				if (adView.listener != null) {
					adView.listener.onFailedToReceivedAd(adView);
				}
				return;
			}
			JSONObject jsonobject = JsonUtils.parseObject(result);
			// This local status holds the server code and shadows the field that is set further
			// down.
			int status = JsonUtils.optInt(jsonobject, "c", -1);
			if (status == 0) {
				String platform = getPlatform();
				int id = JsonUtils.optInt(jsonobject, platform, 0);
				String rsd = JsonUtils.optString(jsonobject, "rsd", null);
				String etd = JsonUtils.optString(jsonobject, "e", null);
				String html = JsonUtils.optString(jsonobject, "html", null);
				String jsc = JsonUtils.optString(jsonobject, "jsc", "");
				String plc = JsonUtils.optString(jsonobject, "plc", "");
				// urldata comes from the same "plc" key as plc, so BannerHandler takes the HTML
				// path exactly when plc is non-empty.
				String urldata = JsonUtils.optString(jsonobject, "plc", "");
				int st = JsonUtils.optInt(jsonobject, "st", 30);

				// A missing rsd, e or html value returns here with no listener callback and leaves
				// status and adId unchanged.
				if (rsd == null || "".equals(rsd) || etd == null
						|| etd.equals("") || html == null
						|| html.equals("")) {
					return;
				}
				// adId must be set before message 1 is sent, because BannerHandler looks the data
				// up by it.
				adId = id;
				Logger.log("nr_", this, "Id is:" + id);
				BannerData bannerdata = new BannerData();
				bannerdata.setAdId(id);
				bannerdata.setExtraData(etd);
				bannerdata.setHtmlContent(html);
				bannerdata.setJsCode(jsc);
				bannerdata.setPlacementCode(plc);
				bannerdata.setResponseData(rsd);
				bannerdata.setTimeout(st);
				bannerdata.setUrlData(urldata);
				BannerManager.setBannerObject(id, bannerdata);
				// A zero or negative st keeps the previous delay; st 20 gives 20000 ms.
				if (st > 0) {
					refreshInterval = st * 1000;
				}
				this.status = 1;
				// The message is handled on the handler's thread, so onReceivedAd below can fire
				// before the banner is rendered.
				messageHandler.sendEmptyMessage(1);

				if (adView.listener != null) {
					adView.listener.onReceivedAd(adView);
				}
			} else {
				String sc = ErrorCodes.getMessage(status);
				Logger.debug(EncryptedStrings.requestFailedText(), Integer.valueOf(status), sc);

				if (adView.listener != null) {
					adView.listener.onFailedToReceivedAd(adView);
				}
			}
		} catch (Throwable t) {
			Logger.logException("nr_", this, t);
		}
	}

	/**
	 * Returns the raw response for adView's size, or an empty string when the fetch throws, which
	 * handleResponse treats as a failure.
	 */
	private String fetchResponse() {
		String result = "";

		try {
			result = AdEventLogger.fetch(context, adView.adSize);

		} catch (Throwable t) {
			Logger.logException("nr_", this, t);
		}
		return result;
	}

	// Reads the name of the JSON field that carries the ad id
	private static String getPlatform() {
		// Falls back to an empty string when decryption returns null or throws.
		try {
			String str = XorCipher.decrypt(
					EncryptedStrings.platformKeyText(), "android");
			if (str != null)
				return str;
		} catch (Exception localException) {
		}
		return "";
	}

	@Override
	public Activity getActivity() {
		return null;
	}

	@Override
	public Context getContext() {
		return context.getApplicationContext();
	}

	@Override
	public int getWidth() {
		return 1;
	}

	@Override
	public int getGravity() {
		return 8;
	}

	/**
	 * Queues the config with CacheManager for the action type, returning Success if this returns
	 * normally and Exception if it throws.
	 */
	@Override
	public ResultCode cacheConfig(int actionType, JsConfig jsconfig) {
		ResultCode resultCode;
		try {
			CacheManager.enqueueType(context, jsconfig, actionType);
			resultCode = ResultCode.Success;
		} catch (Throwable t) {
			resultCode = ResultCode.Exception;
		}
		return resultCode;

	}

	/**
	 * Any throwable from the download manager is reported as UnSupport, not Exception.
	 */
	@Override
	public ResultCode showAd(JsModel model,
			JsCallbackItem callbackItem) {
		try {
			AdDownloadManager.getInstance(context).showAd(model, callbackItem);
		} catch (Throwable e) {
			return ResultCode.UnSupport;
		}
		return ResultCode.Success;
	}

	@Override
	public int getHeight() {
		return 600;
	}

	@Override
	public ResultCode showAdSlot(JsAdSlot jsconfig) {
		return ResultCode.UnSupport;
	}

	@Override
	public ResultCode showScreenSlot(JsScreenSlot jsconfig) {
		return null;
	}

	@Override
	public ResultCode notifyMessage(String eventType, String eventSource,
			String eventCount, long loadTime) {
		return ResultCode.UnSupport;
	}

	@Override
	public ResultCode notifyString(String textContent) {
		return ResultCode.UnSupport;
	}

	/**
	 * Opens the first list item in AdBrowserActivity; any throwable, including one from getItem,
	 * returns Exception.
	 */
	@Override
	public ResultCode openPage(JsItemList items) {
		try {
			JsAdSlot slot = items.getItem(0);

			Intent intent = new Intent(context, AdBrowserActivity.class);
			intent.putExtra(JsAdSlot.EXTRA_SLOT, slot);
			// NEW_TASK is needed because context may not be an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Throwable t) {
			return ResultCode.Exception;
		}
		return ResultCode.Success;
	}

	@Override
	public ResultCode zoomChanged(int adSlotIndex, int adIndex,
			float splashTimeout) {
		return null;
	}

	/**
	 * Returns UnSupport whether or not the dialog was shown, and failures are ignored.
	 */
	@Override
	public ResultCode showDialog(JsScreenSlot config) {
		try {
			DialogFactory.create(context, config).show();
		} catch (Throwable localException) {
		}
		return ResultCode.UnSupport;
	}

	/**
	 * Returns Exception when the URL adapter has not been created yet or the reload throws.
	 */
	@Override
	public ResultCode checkScrolledToTop() {
		try {
			primaryBanner.getWebView().reload();
		} catch (Throwable e) {
			return ResultCode.Exception;
		}

		return ResultCode.Success;
	}

	/**
	 * Hides the whole banner view and reports Success.
	 */
	@Override
	public ResultCode checkScrolledToBottom() {
		adView.setVisibility(View.GONE);
		return ResultCode.Success;
	}

	/**
	 * Returns null when building the URL throws; buildUrl below does the same.
	 */
	@Override
	public String adUrl(JsConfig jsconfig) {
		String str = null;
		try {
			str = ReportUrlBuilder.buildAdUrl(getContext(), jsconfig);
		} catch (Throwable localThrowable) {
		}
		return str;
	}

	@Override
	public String buildUrl(String url, String content) {
		String str = null;
		try {
			str = ReportUrlBuilder
					.buildUrl(getContext(), url, content, 600);
		} catch (Throwable localThrowable) {
		}
		return str;
	}

	@Override
	public void setBridgeListener(JsBridgeListener adCallback) {

	}

	/**
	 * Sets status 0 and schedules a fresh task that runs at once and then every 30 s.
	 */
	protected void startRefreshTimer() {
		try {
			status = 0;

			refreshTask = new RefreshTask(this);

			if (timer == null) {
				timer = new Timer();
			}
			timer.schedule(refreshTask, 0, 30 * 1000);
		} catch (Throwable e) {
			Logger.error(e);
		}

	}

	/**
	 * displayState is read from the entry cache first: a missing entry means 0, a stored number is
	 * parsed, and an unparsable value leaves the previous state. With state 1, the adapter's
	 * script is loaded and onSwitchedAd fires here. Otherwise tracking is reported and the URL is
	 * loaded, and the view is added to adView only in onUrlLoaded.
	 */
	public void loadBanner(BannerData bannerdata) {
		try {
			ValidatedCacheEntry cacheEntry = EntryCacheStore.getInstance(context)
					.loadEntry(ImageAssets.cacheKeyPrefix() + BannerManager.getKeySuffix());

			if (cacheEntry == null) {
				displayState = 0;
			} else {
				String value = cacheEntry.getSerializedValue();
				if (value != null) {
					displayState = Integer.valueOf(value);
				}
			}

		} catch (Throwable e) {

		}

		try {
			int id = bannerdata.getAdId();
			String rsd = bannerdata.getResponseData();
			String etd = bannerdata.getExtraData();
			String jsc = bannerdata.getJsCode();
			String plc = bannerdata.getPlacementCode();
			String html = bannerdata.getHtmlContent();
			if (primaryBanner == null) {
				primaryBanner = new UrlBannerAdapter(context, this);

				primaryBanner.createWebView();

				primaryBanner.setCallback(this);
			}
			// The transparent background is reapplied on every load, not only when the view is
			// created.
			primaryBanner.webView.setBackgroundColor(Color.TRANSPARENT);
			primaryBanner.setParams(id, rsd, etd, jsc, plc, html);

			if (displayState == 1) {
				EntryCacheStore.getInstance(context).hasEntry(
						ImageAssets.cacheKeyPrefix() + BannerManager.getKeySuffix());
				primaryBanner.loadScript();

				Logger.debug(EncryptedStrings.adSwitchedText());
				if (adView.listener != null) {
					adView.listener.onSwitchedAd(adView);
				}

			} else {
				// Only this path sets displayState to 1, and the cache read at the start of the
				// next call overwrites it when the entry is missing or holds a number.
				primaryBanner.reportTracking();
				primaryBanner.loadUrl();
				// 标记已显示广告
				displayState = 1;
			}
			BannerManager.setCurrentId(id);
			// Both paths restart polling, with the first fetch after refreshInterval.
			rescheduleRefresh();
		} catch (Throwable e) {
			Logger.error(e);
		}

	}

	/**
	 * Both the Timer and the task are replaced. refreshTask must already exist, set by
	 * startRefreshTimer, or cancel throws; when called from loadBanner, that exception is logged.
	 */
	protected void rescheduleRefresh() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		timer = new Timer();
		refreshTask.cancel();
		refreshTask = null;
		refreshTask = new RefreshTask(this);

		// The first run waits refreshInterval ms, and later runs follow a fixed 30 s period
		// whatever st was.
		timer.schedule(refreshTask, refreshInterval, 30 * 1000);

	}

	/**
	 * Passes the stored data for the id to loadBanner, so a banner from the HTML path also goes
	 * through the URL adapter; unknown ids are ignored.
	 */
	@Override
	public void onHtmlLoaded(int adId) {
		BannerData bannerdata = BannerManager.getBannerObject(adId);
		if (bannerdata != null)
			loadBanner(bannerdata);
	}
	
	/**
	 * Unknown ids do nothing. Otherwise this attaches the view, shows it, sets status to 1 and
	 * notifies onSwitchedAd.
	 */
	@Override
	public void onUrlLoaded(int adId) {
		BannerData bannerdata = BannerManager.getBannerObject(adId);
		if (bannerdata != null) {
			// The child count check stops later loads from adding the view twice; the first add is
			// sized adView.width by adView.height.
			if (adView.getChildCount() == 0) {
				android.widget.RelativeLayout.LayoutParams firstlayout = new RelativeLayout.LayoutParams(
						adView.width, adView.height);
				adView.addView(primaryBanner.getWebView().getCurrentView(),
						firstlayout);
			}
			adView.setVisibility(View.VISIBLE);
			primaryBanner.webView.setVisibility(View.VISIBLE);
			status = 1;
			Logger.debug(EncryptedStrings.adSwitchedText());

			if (adView.listener != null) {
				adView.listener.onSwitchedAd(adView);
			}
		}

	}

	/**
	 * Destroys both web views and nulls the adapters, so the next render or load recreates them;
	 * errors are logged.
	 */
	public void destroyAds() {
		try {
			if (adView != null) {
				adView.removeAllViews();
			}
			if (primaryBanner != null) {
				primaryBanner.getWebView().destroy();
				primaryBanner = null;
			}
			if (secondaryBanner != null) {
				secondaryBanner.getWebView().destroy();
				secondaryBanner = null;
			}
			EntryCacheStore.getInstance(context).hasEntry(
					ImageAssets.cacheKeyPrefix() + BannerManager.getKeySuffix());
		} catch (Throwable e) {
			Logger.error(e);
		}
	}

	/**
	 * Sets status 3 first, so any task run that starts afterwards does nothing. startRefreshTimer
	 * can restart polling because it recreates a null timer.
	 */
	protected void stopAds() {
		try {
			status = 3;
			timer.cancel();
			refreshTask.cancel();
			timer = null;
			refreshTask = null;
			destroyAds();
		} catch (Throwable e) {
			Logger.error(e);
		}

	}

	/**
	 * Same as loadAd; RefreshTask calls it for status 0.
	 */
	protected void requestAd() {
		loadAd();

	}

	/**
	 * Fetches and parses on the caller's thread, which is the Timer thread when RefreshTask calls
	 * it.
	 */
	protected void loadAd() {
		String response = fetchResponse();

		handleResponse(response);

	}

}
