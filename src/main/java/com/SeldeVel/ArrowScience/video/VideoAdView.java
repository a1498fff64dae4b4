/*
 * Plays a video ad, either from a cached file or after fetching its data, and reports progress to
 * a caller's Handler as empty messages. The constructor parses the ad JSON, builds the container
 * and controls, and may arm a load timeout. Attaching to a window calls loadAd. Completion, error,
 * close, timeout, detach and hiding each lead to release, which reports the outcome and tears down
 * the views. The messages sent are 0 on failure paths, 1 after completion, 4 when the view is
 * released without completion or error, and 5 when playback setup begins.
 */
package com.SeldeVel.ArrowScience.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.AdEventLogger;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache4.EntryCacheStore;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.state.BatteryUtils;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;
import com.SeldeVel.ArrowScience.sdk.mm.libs.support.AsyncRunner;
import com.SeldeVel.ArrowScience.ads.mm.libs.support.log.Logger;
import com.SeldeVel.ArrowScience.ads.video.controls.VideoControls;
import com.SeldeVel.ArrowScience.ads.video.controls.VideoPlayer;
import com.SeldeVel.ArrowScience.ads.mm.video.model.ProductModel;
import com.SeldeVel.ArrowScience.ads.mm.video.model.VideoInfoModel;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

@SuppressLint("ClickableViewAccessibility")
public class VideoAdView extends RelativeLayout implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
	private Context context;
	protected int adType = 1;
	protected static int defaultLimit = 24;
	ProductModel adInfo;
	JSONObject adData;

	/**
	 * Set in onCompletion. It decides whether release sends 1 or 4, and stops a second completion
	 * from logging again.
	 */
	private boolean completed = false;
	/**
	 * Keeps the prepared event (15) to at most one log.
	 */
	private boolean prepared = false;
	private int displayMode = 0;

	/**
	 * Id that CloseClickListener compares against, 1001.
	 */
	final int closeButtonId = 1000 + 1;
	private RelativeLayout container;
	private VideoPlayer videoController;
	private VideoControls controlView;
	private View.OnClickListener closeListener;
	VideoAdManager adManager;
	/**
	 * Caller-supplied receiver of status messages. It may be null, and most sends check for that.
	 */
	Handler handler;
	private VideoInfoModel videoInfo;
	private Timer timer;
	private TimerTask timerTask;
	/**
	 * Display rotation last animated to, in degrees, starting at 0.
	 */
	private int lastRotation;

	/**
	 * Stops a reattach from starting a second load until release clears it.
	 */
	private boolean loading = false;
	/**
	 * Set on failure paths so that the next release skips message 4. Release resets it when not
	 * completed.
	 */
	boolean hasError = false;

	public VideoAdView(Context c, JSONObject data, Handler h, int mode) {
		super(c);

		closeListener = new CloseClickListener(this);
		try {
			setBackgroundColor(Color.TRANSPARENT);
			handler = h;

			context = c;
			displayMode = mode;

			adData = data;
			adInfo = new ProductModel();
			adInfo.parse(adData);

			adManager = VideoAdManager.getInstance(context);
			initViews();

			// With a positive timeout, e.g. 10, a daemon Timer runs AutoCloseTask after 10000 ms
			// unless onPrepared or release cancels it first.
			if (AdConfig.loadTimeoutSeconds > 0) {
				timer = new Timer(true);
				if (timerTask != null) {
					timerTask.cancel();
				}
				timerTask = new AutoCloseTask(this);
				timer.schedule(timerTask, AdConfig.loadTimeoutSeconds * 1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		// Resetting released lets detach and hide trigger release again after a reattach.
		if (!loading) {
			released = false;
			loadAd();
		}
		super.onAttachedToWindow();
	}

	private void loadAd() {
		try {
			loading = true;
			// If this lookup returns null, the load is abandoned: the view is released and message
			// 0 is sent.
			if (JsonUtils.optString(adData, "", null) == null) {
				release();
				if (handler != null) {
					handler.sendEmptyMessage(0);
				}
				return;
			}

			// initViews left the controls hidden; they become visible once a load actually
			// proceeds.
			controlView.setVisibility(View.VISIBLE);
			File file = new File(adInfo.localVideoPath);
			if (!file.exists()) {
				// The video file is not cached yet, fetch the ad data in the background
				AsyncRunner.post(new PrepareTask(this));
			} else {
				// A cached file plays at once, and the product is recorded afterwards.
				startPlayback();
				adManager.updateProduct(adInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	private void initViews() {
		try {
			setGravity(Gravity.CENTER);
			setBackgroundColor(Color.parseColor(""));
			container = new RelativeLayout(context);
			RelativeLayout.LayoutParams containerLayout = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			addView(container, containerLayout);
			controlView = new VideoControls(context, true, 1);
			controlView.setLandscape(displayMode == 1);
			addView(controlView.getView());
			controlView.setVisibility(View.GONE);

			// A global listener takes precedence over the view's own CloseClickListener.
			if (AdConfig.closeListener != null) {
				closeListener = AdConfig.closeListener;
			}
			controlView.setOnCloseBtnListener(closeListener);
		} catch (Exception e) {
		}
	}

	/**
	 * Saves the product and the entry cache, notifies any info listener, then builds a VideoPlayer
	 * whose video view reports back through this view's MediaPlayer callbacks. Playback starts
	 * only while the device is charging and videoUrl is not blank; otherwise the player stays
	 * hidden. Any exception sends message 0 and sets hasError.
	 */
	final void startPlayback() {
		try {
			handler.sendEmptyMessage(5);
			if (videoInfo == null) {
				videoInfo = new VideoInfoModel();
			}
			adManager.saveProduct(adInfo, adData);
			videoInfo.productInfoModel(adInfo);

			EntryCacheStore.getInstance(context).saveEntry(
					AdConfig.appKey, adData.toString(), -1);
			if (adManager.videoInfoListener != null) {
				adManager.videoInfoListener.onVideoInfo(videoInfo);
			}

			videoController = new VideoPlayer(context, container, adInfo,
					controlView);
			videoController.getVideoView().setOnCompletionListener(this);
			videoController.getVideoView().setOnErrorListener(this);
			videoController.getVideoView().setOnPreparedListener(this);
			videoController.setVisibility(GONE);

			if (BatteryUtils.isCharging(context)) {
				if (!StringUtils.isAnyBlank(adInfo.videoUrl)) {
					if (videoController != null) {
						videoController.startPlayback();
					}
				} else {
					videoController.setVisibility(GONE);
				}
			} else {
				videoController.setVisibility(GONE);
			}
		} catch (Exception ev) {
			if (handler != null) {
				handler.sendEmptyMessage(0);
			}
			hasError = true;
		}
	}

	boolean released = false;

	/**
	 * Cancels the timeout, reports the outcome, removes child views, releases the player, then
	 * calls requestAdData with the ad id and key. loading and released are set even when a step
	 * throws, so later detach or hide calls do not release again.
	 */
	public void release() {
		try {
			if (timer != null) {
				timer.cancel();
			}
			if (completed) {
				if (handler != null) {
					handler.sendEmptyMessage(1);
				}
			} else {
				// Example: a close tap before completion, with no error, sends 4. After onError,
				// hasError is true, so nothing is sent here and the flag is cleared.
				if (!hasError && handler != null) {
					handler.sendEmptyMessage(4);
				}
				hasError = false;
			}

			container.removeAllViews();
			removeAllViews();
			if (videoController != null) {
				videoController.release();
			}
			// With the player nulled, pause and resume become no-ops.
			container = null;
			videoController = null;
			adManager.requestAdData(1, adInfo.adId + "", adInfo.adKey);
		} catch (Exception e) {
		}
		loading = false;
		released = true;
	}

	/**
	 * Does nothing before playback is set up or after release.
	 */
	public void pause() {
		if (videoController != null) {
			videoController.suspendPlayback();
		}
	}

	public void resume() {
		if (videoController != null) {
			videoController.resume();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (!released) {
			release();
		}
		super.onDetachedFromWindow();
	}

	@Override
	public void setVisibility(int visibility) {
		// Making the view INVISIBLE or GONE releases it once. Later hides skip release because
		// released is already set.
		if (visibility != View.VISIBLE && !released) {
			release();
		}
		super.setVisibility(visibility);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		try {

			if (videoController != null) {
				if (!completed) {
					adManager.setCompletionTime(System.currentTimeMillis());
					AdEventLogger.logEvent(context,
							adInfo, 10);
				}
			}
			if (controlView != null) {
				controlView.hide();
			}
			completed = true;
		} catch (Exception e) {
		}
		release();
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (AdConfig.rotateEnabled) {
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);

			@SuppressWarnings("deprecation")
			Display display = wm.getDefaultDisplay();
			int width = display.getWidth();
			int height = display.getHeight();
			int rot = display.getRotation();

			// getRotation gives 0 to 3 quarter turns, so rotation is 0, 90, 180 or 270.
			final int rotation = rot * 90;
			if (rotation != lastRotation) {
				// Picks the shorter way round. Example: last 270, new 0 gives 270, which wraps to
				// -90, so the animation turns from -90 to 0.
				float num = lastRotation - rotation;
				if (num > 180) {
					num -= 360;
				} else if (num < -180) {
					num += 360;
				}
				RotateAnimation animation = new RotateAnimation(num, 0,
						RotateAnimation.RELATIVE_TO_SELF, pivotX,
						RotateAnimation.RELATIVE_TO_SELF, pivotY);
				OvershootInterpolator interpolator = new OvershootInterpolator(overshootTension);
				animation.setDuration(rotationDurationMs);
				animation.setFillEnabled(true);
				animation.initialize(width, height, width, height);
				animation.setInterpolator(interpolator);
				animation.setAnimationListener(new RotationAnimationListener(this));

				// Animates the parent View when there is one, so the whole ad turns with its
				// surroundings; otherwise it animates this view.
				ViewParent viewParent = getParent();
				if (viewParent != null && viewParent instanceof View) {
					((View) viewParent).startAnimation(animation);
				} else {
					startAnimation(animation);
				}
				lastRotation = rotation;
			}
		}
	}

	private final float startOffset = 0.0f;
	/**
	 * The pivot is the centre of the animated view, and the animation overshoots with tension 3.0
	 * over one second.
	 */
	private final float pivotX = 0.5f;
	private final float pivotY = 0.5f;
	
	private final float overshootTension = 3.0f;
	private final long rotationDurationMs = 1000;

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		try {
			if (handler != null) {
				handler.sendEmptyMessage(0);
			}
			hasError = true;
			Logger.error("error ,Incomplete or video file does not "
					+ "support this type of video file formats");
			// This pair is what onPrepared passes for a video whose duration is not positive.
			if (what == -2098 && extra == -1) {
				Logger.error("video duration less than 0");
			}

			if (adInfo != null) {
				File file = new File(adInfo.localVideoPath);
				if (file != null && file.exists()) {
					file.delete();
				}
			}

		} catch (Exception e) {
		}
		release();
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		try {
			if (videoController != null) {
				videoController.onVideoPrepared();
			}
			if (!completed && !prepared) {
				AdEventLogger.logEvent(context, adInfo, 15);
				prepared = true;
			}
			// A video without a positive duration is reported as a playback error
			if (videoController != null
					&& videoController.getVideoView().getDuration() <= 0) {
				onError(null, -2098, -1);
			} else {
				// Cancelling here means a video that prepares in time never reaches AutoCloseTask.
				if (timer != null) {
					timer.cancel();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
