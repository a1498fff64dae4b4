/*
 * Hosts an ad landing page in a full-screen WebView, with an optional title bar and bottom
 * navigation bar chosen by bits of the slot's padding value. onCreate reads the JsAdSlot from the
 * intent, builds the views and then loads the slot's path by GET or POST. The WebViewProxy built
 * there is shared by every callback: page events update the bottom bar's back and forward buttons,
 * and refresh, tap and title-bar callbacks drive reload, history or finish. Pause and resume stop
 * and restart the shared Scheduler.
 */
package com.SeldeVel.ArrowScience.ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.report.cache2.listener.ListenerRegistry;
import com.SeldeVel.ArrowScience.sdk.ads.libs.adsbase.widget.BottomBarView;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.widget.RefreshHeader;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.listener.MessageListener;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsAdSlot;
import com.SeldeVel.ArrowScience.sdk.ads.libs.adsbase.service.queue.Scheduler;
import com.SeldeVel.ArrowScience.ads.bridge.BridgeImpl;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.scroll.PullToRefreshBase;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.scroll.StateListener;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.titlebar.SharedInstance;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.titlebar.SystemBarTintManager;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.titlebar.TitleBarListener;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.titlebar.TitleBarView;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webview.DeferredWebView;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback.JsBridgeListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback.WebPageListener;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback.WebViewProxy;
import com.SeldeVel.ArrowScience.sdk.mm.libs.support.AsyncRunner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AdBrowserActivity extends Activity implements WebPageListener, JsBridgeListener, StateListener, RefreshHeader, TitleBarListener, MessageListener {

	/**
	 * Slot read from the launching intent in onCreate; it supplies the display flags, title-bar
	 * data, path, POST content and retry count.
	 */
	protected JsAdSlot adConfig;
	/**
	 * Set once in onCreate and used by nearly every callback, which is why most of them check it
	 * for null first.
	 */
	protected WebViewProxy webController;
	private TitleBarView topBar;
	private BottomBarView bottomBar;
	private RelativeLayout rootLayout;

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatusBar(boolean on, int backgroundColor) {
		
		// FLAG_TRANSLUCENT_STATUS exists only from API 19, so on older devices the status bar is
		// left as it is.
		if (Build.VERSION.SDK_INT >= 19) {
			try {
				final Window win = getWindow();
				final WindowManager.LayoutParams winParams = win.getAttributes();
				final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
				if (on) {
					winParams.flags |= bits;
				} else {
					winParams.flags &= ~bits;
				}
				win.setAttributes(winParams);
				
				// Colours the area behind the now translucent status bar; fitsSystemWindows keeps
				// the title bar from drawing under it.
				SystemBarTintManager tintManager = new SystemBarTintManager(this);
				tintManager.setTintVisible(true);
				tintManager.setTintColor(backgroundColor);
				rootLayout.setFitsSystemWindows(true);
				
			} catch (Throwable ex) {
			}
		}
	}

	private JsBridge createWebHandler() {
		return new BridgeImpl(this, this, null, adConfig);
	}

	/**
	 * Prefers the pull-to-refresh view so the user sees the refresh header, and falls back to a
	 * plain reload when there is none; reset and onDoubleTap both come here.
	 */
	private void refreshPage() {
		try {
			if (webController != null) {
				if (webController.getRefreshView() != null) {
					webController.getRefreshView().pullToRefresh();
				} else {
					webController.reload();
				}
			}
		} catch (Throwable ex) {
		}
	}

	@Override
	public void reset() {
		refreshPage();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		try {
			if (bottomBar != null && webController != null) {
				bottomBar.setBackEnable(webController.canGoBack());
				bottomBar.setForwardEnable(webController.canGoForward());
			}
		} catch (Throwable ex) {
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		try {
			if (bottomBar != null && webController != null) {
				bottomBar.setBackEnable(webController.canGoBack());
				bottomBar.setForwardEnable(webController.canGoForward());
			}
		} catch (Throwable ex) {
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		try {
			if (bottomBar != null && webController != null) {
				bottomBar.setBackEnable(webController.canGoBack());
				bottomBar.setForwardEnable(webController.canGoForward());
			}
		} catch (Throwable ex) {
		}
	}

	@Override
	public void onStateChanged(PullToRefreshBase refreshView) {
		try {
			if (webController != null) {
				webController.reload();
			}
		} catch (Throwable e) {

		}
	}

	@Override
	public void onMessage(String action) {
		if (topBar != null) {
			topBar.setTitle(action);
		}
	}

	@Override
	public boolean onZoomChanged(int oldLevel, int newLevel, float zoomScale) {
		return false;
	}

	/**
	 * Returns true only when the POST was handed to this WebView; a null url, a missing controller
	 * or a thrown error gives false.
	 */
	@Override
	public boolean onPostResponse(String url, byte[] data) {
		try {
			if (url != null && webController != null) {
				webController.postUrl(url, data);
				return true;
			}
		} catch (Throwable ex) {
		}
		return false;
	}

	@Override
	public void onBackClick() {
		try {
			this.finish();
		} catch (Throwable ex) {
		}
	}

	@Override
	public void pullToRefresh() {
		try {
			if (webController != null)
				webController.navigateBack();
		} catch (Throwable e) {

		}
	}

	@Override
	public boolean shouldInterceptUrl(String url) {
		try {
			if (url != null && webController != null) {
				webController.loadUrl(url);
				return true;
			}
		} catch (Throwable ex) {
		}
		return false;
	}

	@Override
	public void releaseToRefresh() {
		try {
			if (webController != null)
				webController.navigateForward();
		} catch (Throwable e) {

		}
	}

	@Override
	public void refreshing() {
	}

	@Override
	public void onComplete() {
		this.finish();
	}

	@Override
	public void onSingleTap() {
	}

	@Override
	public void onDoubleTap() {
		refreshPage();
	}

	@Override
	public boolean isScrolledToTop() {
		try {
			this.finish();
			return true;
		} catch (Throwable ex) {
		}
		return false;
	}

	@Override
	public boolean isScrolledToBottom() {
		try {
			if (webController != null) {
				webController.clearHistory();
				return true;
			}
		} catch (Throwable ex) {
		}
		return false;
	}
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		try {
			// Without a slot there is nothing to show, so the activity closes before any view is
			// built.
			adConfig = (JsAdSlot) getIntent().getSerializableExtra(JsAdSlot.EXTRA_SLOT);
			if (adConfig == null) {
				this.finish();
				return;
			}
		} catch (Throwable ex) {
		}

		rootLayout = new RelativeLayout(this);
		rootLayout.setBackgroundColor(Color.WHITE);

		// flag 0x10: show the title bar, 0x20: with share button
		if ((adConfig.getPadding() & 0x10) != 0) {
			try {
				boolean needShare = (adConfig.getPadding() & 0x20) != 0;
				topBar = new TitleBarView(this, adConfig.getTitleBar(), this, needShare);
				// Ids 2, 3 and 4 must stay distinct, because the WebView's BELOW 2 and ABOVE 4
				// rules find the bars by these ids.
				topBar.setId(2);
				SharedInstance.getInstance().register(this);
				LayoutParams lmp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				lmp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				rootLayout.addView(topBar, lmp);
			} catch (Throwable ex) {
			}
		}

		// flag 8: show the bottom navigation bar
		if ((adConfig.getPadding() & 8) != 0) {
			try {
				bottomBar = new BottomBarView(this, this);
				bottomBar.setId(4);
				LayoutParams lmp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				lmp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				rootLayout.addView(bottomBar, lmp);
			} catch (Throwable ex) {
			}
		}

		webController = new DeferredWebView(this, createWebHandler(), adConfig, this, this, this);
		webController.getCurrentView().setId(3);
		LayoutParams lmp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The WebView fills the whole screen, then is placed under the title bar and above the
		// bottom bar only when those bars exist.
		if (topBar != null) {
			lmp.addRule(RelativeLayout.BELOW, 2);
		}
		if (bottomBar != null) {
			lmp.addRule(RelativeLayout.ABOVE, 4);
		}
		rootLayout.addView(webController.getCurrentView(), lmp);

		setContentView(rootLayout);

		if (topBar != null) {
			// Called after setContentView, because it sets fitsSystemWindows on the root layout
			// that is now on screen.
			setTranslucentStatusBar(true, topBar.getBackgroundColor());
		}

		String postData = adConfig.getContent();
		// status 2: load the page with a POST request
		if (adConfig.getResponseType() == 2 && postData != null) {
			try {
				// The content is URL-encoded and then turned into UTF-8 bytes. If it is null, or
				// the response type is not 2, the path is loaded with a plain GET.
				webController.postUrl(adConfig.getPath(), URLEncoder.encode(postData, "UTF-8").getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
			}
		} else {
			webController.loadUrl(adConfig.getPath());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The close event goes out only when the slot's retry count is non-zero, and that count is
		// passed along with it.
		if (adConfig != null && adConfig.getRetryCount() != 0) {
			ListenerRegistry.getInstance().dispatchClose(this, adConfig.getRetryCount());
		}
		if (webController != null) {
			webController.stopLoading();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView history; the activity handles it as usual only when
		// there is no page to go back to.
		if (keyCode == KeyEvent.KEYCODE_BACK && webController.navigateBack()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the shared Scheduler while the page is hidden; ResumeRunnable starts it again when
		// the activity comes back.
		Scheduler.getInstance(this).stop();
		webController.pauseWebView();
	}

	@Override
	protected void onRestoreInstanceState(Bundle bundle) {
		super.onRestoreInstanceState(bundle);
		// Applies the translucent status bar again after a restore, using the title bar's colour.
		if (topBar != null) {
			setTranslucentStatusBar(true, topBar.getBackgroundColor());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The Scheduler restart is posted through AsyncRunner rather than run here during
		// onResume.
		AsyncRunner.post(new ResumeRunnable(this));
		webController.resumeWebView();
	}

	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
