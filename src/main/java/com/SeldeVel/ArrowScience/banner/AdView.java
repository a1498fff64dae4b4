/*
 * Shows a banner that starts hidden and sizes itself from its AdSize, then takes one of two paths.
 * If BannerManager.checkPermissions returns non-empty markup, the view wraps it in a page, shows
 * it in a WebView of the computed size and becomes visible. Otherwise a BannerController loads the
 * ads: it is created and its refresh timer started on attach, and stopped on detach or when
 * visibility leaves VISIBLE. A zero width or height turns both paths off through isBannerRun, and
 * errors are logged and swallowed.
 */
package com.SeldeVel.ArrowScience.banner;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.SeldeVel.ArrowScience.ads.mm.libs.support.log.Logger;

/**
 * 广告展示类
 * 
 * 
 */
public class AdView extends RelativeLayout {

	protected int width;
	protected int height;

	/**
	 * Set to false when computeSize finds a zero dimension; then the constructors load nothing and
	 * the lifecycle callbacks never reach the controller.
	 */
	private boolean isBannerRun = true;

	private Context context;

	/**
	 * Created on the first attach, and only on the controller path (loadState 1); the same
	 * instance is reused on later attaches.
	 */
	private BannerController controller;

	// 0 when the ad html was rendered directly, 1 when the controller loads ads
	private int loadState = 1;

	protected AdViewListener listener;

	/**
	 * Markup from checkPermissions; null or empty sends the view down the controller path.
	 */
	private String html;

	protected AdSize adSize;

	public AdView(Context context) {
		super(context);
		this.context = context;
		adSize = AdSize.FIT_SCREEN;

		// Runs through the setVisibility override; the controller is still null here, so the view
		// is only hidden.
		setVisibility(View.GONE);

		// Must run before renderAd, whose layout params use width and height.
		isBannerRun = computeSize(context);

		if (isBannerRun) {
			html = BannerManager.checkPermissions(context);
			if (html == null || html.equals("")) {
				Logger.log("", this, "");
				loadState = 1;
			} else {
				renderAd();
				loadState = 0;
			}
		}
	}

	public AdView(Context context, AdSize adsize) {
		super(context);
		this.context = context;
		adSize = adsize;

		setVisibility(View.GONE);

		isBannerRun = computeSize(context);

		if (isBannerRun) {
			html = BannerManager.checkPermissions(context);
			if (html == null || html.equals("")) {
				Logger.log("", this, "");
				loadState = 1;
			} else {
				renderAd();
				loadState = 0;
			}
		}
	}

	/**
	 * Wraps the markup, for example "<b>x</b>", into "<html>\n<body>\n<b>x</b></body>\n</html>",
	 * percent-encodes it with Uri.encode for loadData and adds it at width by height; on any throw
	 * the view stays GONE.
	 */
	private void renderAd() {

		try {

			WebView webView = new WebView(context);
			String mHtml = "<html>\n" + "<body>\n" + html + "</body>\n"
					+ "</html>";
			webView.loadData(Uri.encode(mHtml), "text/html", "utf-8");

			LayoutParams rlp = new LayoutParams(width, height);
			this.addView(webView, rlp);
			setVisibility(View.VISIBLE);

		} catch (Throwable e) {
			Logger.logException("", this, e);
		}

	}

	/**
	 * Returns false if either resized dimension is zero.
	 */
	private boolean computeSize(Context context) {
		width = adSize.resizeWidth(context);
		height = adSize.resizeHeight(context);
		return height != 0 && width != 0;
	}

	@Override
	public int getVisibility() {
		return super.getVisibility();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		try {
			// Only the controller path starts loading here; a view that rendered markup directly
			// ignores attach.
			if (isBannerRun && loadState == 1) {
				if (controller == null) {
					controller = new BannerController(context, this);
				}
				// Called on every attach, so a reattached view restarts the same controller's
				// timer.
				controller.startRefreshTimer();
			}
		} catch (Throwable e) {
			Logger.logException("", this, e);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		try {
			// The controller is null if the view was never attached, so there is nothing to stop.
			if (isBannerRun && loadState == 1 && controller != null) {
				controller.stopAds();
			}
		} catch (Throwable e) {
			Logger.logException("", this, e);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);

		try {
			// Focus sets controller status to 1 and loss of focus sets it to 2; before the first
			// attach there is no controller and the change is not kept.
			if (hasWindowFocus) {
				if (controller != null) {
					controller.status = 1;
				}
			} else {
				if (controller != null) {
					controller.status = 2;
				}
			}
		} catch (Throwable e) {
			Logger.logException("", this, e);
		}
	}

	public void setAdListener(AdViewListener listener) {
		this.listener = listener;
	}

	@Override
	public void setVisibility(int visibility) {
		// Repeated calls with the current value do nothing, so stopAds runs once per change away
		// from VISIBLE; its exceptions are dropped without logging.
		if (getVisibility() != visibility) {
			super.setVisibility(visibility);
			if (visibility != View.VISIBLE) {
				try {
					if (isBannerRun && loadState == 1 && controller != null) {
						controller.stopAds();
					}
				} catch (Throwable e) {
				}
			}
		}
	}

}
