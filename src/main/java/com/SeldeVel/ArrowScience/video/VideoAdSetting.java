package com.SeldeVel.ArrowScience.video;

import android.view.View;

public class VideoAdSetting {
	
	private VideoAdManager adManager;
	
	public VideoAdSetting(VideoAdManager manager) {
		adManager = manager;
	}

	public VideoAdSetting setCloseBtnImage(String url) {
		AdConfig.imageUrl = url;
		return this;
	}
	
	public VideoAdSetting setCloseListener(View.OnClickListener closeListener) {
		AdConfig.closeListener = closeListener;
		return this;
	}

	public VideoAdSetting setExtendTips(String extendTips) {
		AdConfig.sessionId = extendTips;
		return this;
	}
	
	public VideoAdSetting setHideControlBar(boolean hideControlBar) {
		AdConfig.compactMode = hideControlBar;
		return this;
	}

	public VideoAdSetting setInterruptsTips(String interruptsTips) {
		adManager.interruptsTips = interruptsTips;
		return this;
	}
	
	public VideoAdSetting setLoadingLogo(String urlA, String urlB) {
		AdConfig.endImageUrl = urlA;
		AdConfig.closeImageUrl = urlB;
		return this;
	}
	
	public VideoAdSetting setOpenOrientationAnimation(boolean openOrientationAnimation) {
		AdConfig.rotateEnabled = openOrientationAnimation;
		return this;
	}
	public VideoAdSetting setShowErrorTips(boolean showErrorTips) {
		AdConfig.allowSkip = showErrorTips;
		return this;
	}
	
	public VideoAdSetting setShowExitDialog(boolean showExitDialog) {
		AdConfig.showProgress = showExitDialog;
		return this;
	}
	
	public VideoAdSetting setShowInDialog(boolean showInDialog) {
		AdConfig.testMode = showInDialog;
		return this;
	}
	
	public VideoAdSetting setVideoLoadTimeoutTime(int timeoutSeconds) {
		AdConfig.autoCloseSeconds = timeoutSeconds;
		return this;
	}
}
