/*
 * Fluent setter for video ad options that returns this from every method so calls can chain. Every
 * method except setInterruptsTips writes into static AdConfig fields, so those settings apply to
 * every later ad, not only to this instance's manager. setInterruptsTips writes to the wrapped
 * manager instead.
 */
package com.SeldeVel.ArrowScience.video;

import android.view.View;

public class VideoAdSetting {
	
	private VideoAdManager adManager;
	
	public VideoAdSetting(VideoAdManager manager) {
		adManager = manager;
	}

	public VideoAdSetting setCloseBtnImage(String url) {
		AdConfig.closeBtnImageUrl = url;
		return this;
	}
	
	public VideoAdSetting setCloseListener(View.OnClickListener closeListener) {
		AdConfig.closeListener = closeListener;
		return this;
	}

	public VideoAdSetting setExtendTips(String extendTips) {
		AdConfig.extendTips = extendTips;
		return this;
	}
	
	public VideoAdSetting setHideControlBar(boolean hideControlBar) {
		AdConfig.hideControlBar = hideControlBar;
		return this;
	}

	public VideoAdSetting setInterruptsTips(String interruptsTips) {
		adManager.interruptsTips = interruptsTips;
		return this;
	}
	
	/**
	 * Sets two values at once: the logo URL and the loading image URL.
	 */
	public VideoAdSetting setLoadingLogo(String logoUrl, String loadingImageUrl) {
		AdConfig.loadingLogoUrl = logoUrl;
		AdConfig.loadingImageUrl = loadingImageUrl;
		return this;
	}
	
	public VideoAdSetting setOpenOrientationAnimation(boolean openOrientationAnimation) {
		AdConfig.rotateEnabled = openOrientationAnimation;
		return this;
	}
	public VideoAdSetting setShowErrorTips(boolean showErrorTips) {
		AdConfig.showErrorTips = showErrorTips;
		return this;
	}
	
	public VideoAdSetting setShowExitDialog(boolean showExitDialog) {
		// Read by SkipClickListener to decide whether closing during a load reports error 1.
		AdConfig.showExitDialog = showExitDialog;
		return this;
	}
	
	public VideoAdSetting setShowInDialog(boolean showInDialog) {
		AdConfig.showInDialog = showInDialog;
		return this;
	}
	
	/**
	 * Stored as seconds, unchanged and without a range check.
	 */
	public VideoAdSetting setVideoLoadTimeoutTime(int timeoutSeconds) {
		AdConfig.loadTimeoutSeconds = timeoutSeconds;
		return this;
	}
}
