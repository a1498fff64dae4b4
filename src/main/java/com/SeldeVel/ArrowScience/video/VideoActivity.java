/*
 * Runs a full-screen video ad in one Activity: onCreate builds the controls and posts a
 * LoadAdRunnable, showAd caches the video off the main thread, and play builds the VideoPlayer.
 * The MediaPlayer callbacks then drive completion, error and the countdown. The host hears of
 * progress through numbered messages on the manager's handler. hide is the one way out, guarded by
 * finished, and onDestroy calls it, so every exit releases the player.
 */
package com.SeldeVel.ArrowScience.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.AdEventLogger;
import com.SeldeVel.ArrowScience.ads.mm.video.model.ProductModel;
import com.SeldeVel.ArrowScience.ads.video.controls.ErrorDialog;
import com.SeldeVel.ArrowScience.ads.video.controls.VideoControls;
import com.SeldeVel.ArrowScience.ads.video.controls.VideoOverlayLayout;
import com.SeldeVel.ArrowScience.ads.video.controls.VideoPlayer;
import com.SeldeVel.ArrowScience.sdk.mm.libs.support.AsyncRunner;

import org.json.JSONObject;

/**
 * Shows a full-screen video ad: requests it, caches its video with progress, plays it under the
 * controls, then counts down to its close. With the extra "isLoadUrl" it shows the page of the
 * extra "url" instead.
 */
public class VideoActivity extends Activity implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

	Context context;
	VideoAdManager adManager;
	ProductModel adInfo;
	JSONObject response;
	/**
	 * The manager's handler, which tells the host's listener.
	 */
	Handler handler;
	ErrorDialog exitDialog;
	VideoControls controls;
	VideoPlayer videoView;
	/**
	 * Set while the video plays, so that the close button asks before leaving.
	 */
	boolean closeOnExit = false;
	boolean finished = false;
	private boolean completed = false;
	private RelativeLayout container;
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The page mode returns before any ad field is set, so videoView stays null and onPause
		// and onResume do nothing.
		if (getIntent().getBooleanExtra("isLoadUrl", false)) {
			WebView page = new WebView(this);
			setContentView(page);
			page.loadUrl(getIntent().getStringExtra("url"));
			return;
		}
		adManager = VideoAdManager.getInstance(this);
		handler = adManager.handler;
		adInfo = new ProductModel();
		container = new RelativeLayout(this);
		container.setBackgroundColor(Color.BLACK);
		controls = new VideoControls(this, false, 2);
		controls.setOnCloseBtnListener(new SkipClickListener(this));
		container.addView(controls.getView());
		setContentView(container);
		// The controls, with their close listener, show before the ad request goes out.
		controls.show();
		// Posted, so the request starts after onCreate has returned.
		mainHandler.post(new LoadAdRunnable(adManager, 0, false, new ActivityRequestListener(this)));
	}

	@Override
	protected void onPause() {
		// Pausing keeps the player, so onResume can go on with it.
		if (videoView != null) {
			videoView.pausePlayback();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only a started video that has not completed is resumed.
		if (videoView != null && !completed) {
			mainHandler.post(new ShowVideoRunnable(this));
		}
	}

	@Override
	protected void onDestroy() {
		// Every exit, including the system destroying the Activity, releases the player this way;
		// the finished guard makes a second call do nothing.
		hide();
		super.onDestroy();
	}

	/**
	 * Caches the ad's video in the background; it plays once cached.
	 */
	void showAd() {
		// Caching runs on the shared worker pool, off the main thread.
		AsyncRunner.post(new CacheVideoRunnable(this));
	}

	/**
	 * Starts the video, or goes on with it once it has started.
	 */
	void play() {
		// A second call resumes the existing player instead of building another.
		if (videoView != null) {
			videoView.play();
			return;
		}
		videoView = new VideoPlayer(this, container, adInfo, controls);
		// Listeners are attached before startPlayback, so no prepared, error or completion event
		// is missed.
		videoView.getVideoView().setOnCompletionListener(this);
		videoView.getVideoView().setOnErrorListener(this);
		videoView.getVideoView().setOnPreparedListener(this);
		// Only a successful start marks the video as playing and sends message 5.
		if (videoView.startPlayback()) {
			closeOnExit = true;
			handler.sendEmptyMessage(5);
		}
	}

	/**
	 * Shows the ErrorDialog of type, on the main thread. Type 1 asks before leaving the video.
	 */
	void reportError(final int type) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Posted work can run after hide; the check keeps a dialog from opening on a
				// finishing Activity.
				if (finished) {
					return;
				}
				// At most one dialog is kept: a showing one is closed before the new one opens.
				if (exitDialog != null && exitDialog.isShowing()) {
					exitDialog.dismiss();
				}
				// Type 1 pauses the video so it does not play on behind the question.
				if (type == 1 && videoView != null) {
					videoView.pausePlayback();
				}
				// Only type 1 carries the manager's interruptsTips; other types get null.
				exitDialog = new ErrorDialog(context, type, type == 1 ? adManager.interruptsTips : null,
						new ControlClickListener(VideoActivity.this));
				exitDialog.show();
			}
		});
	}

	/**
	 * The video could not be had: the loading text tells it, and the dialog of type shows.
	 */
	void reportFailure(int type) {
		VideoOverlayLayout.progressHandler.sendEmptyMessage(-1);
		reportError(type);
	}

	/**
	 * Leaves the ad. A video left before its end is reported as interrupted.
	 */
	void hide() {
		// Close button, dialogs and onDestroy may all call this; the flag runs the exit steps
		// once.
		if (finished) {
			return;
		}
		finished = true;
		if (exitDialog != null && exitDialog.isShowing()) {
			exitDialog.dismiss();
		}
		exitDialog = null;
		if (videoView != null) {
			// Message 4 goes only when a player existed and its video did not complete.
			if (!completed) {
				handler.sendEmptyMessage(4);
			}
			videoView.release();
			videoView = null;
		}
		finish();
	}

	void startPlayCountTimeLine(long millis) {
		// The first tick comes after one second; the full length in milliseconds goes to
		// CountdownRunnable.
		mainHandler.postDelayed(new CountdownRunnable(this, millis), 1000);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// A prepare that arrives after hide has cleared the player is ignored.
		if (videoView != null) {
			videoView.onVideoPrepared();
			AdEventLogger.logEvent(this, adInfo, 15);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Set first, so leaving from here on is not reported as interrupted.
		completed = true;
		// Cleared so the close button leaves without asking once the video is over.
		closeOnExit = false;
		adManager.setCompletionTime(System.currentTimeMillis());
		AdEventLogger.logEvent(this, adInfo, 10);
		handler.sendEmptyMessage(1);
		mainHandler.post(new ControllerStateRunnable(this));
		// limitSeconds is in seconds and becomes milliseconds: 3 gives 3000.
		startPlayCountTimeLine(AdConfig.limitSeconds * 1000L);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning true marks the error as handled, so MediaPlayer does not go on to call
		// onCompletion.
		closeOnExit = false;
		handler.sendEmptyMessage(0);
		// Type 5 goes through reportFailure, so the loading text changes as well as the dialog.
		reportFailure(5);
		return true;
	}
}
