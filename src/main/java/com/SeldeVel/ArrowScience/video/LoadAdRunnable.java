package com.SeldeVel.ArrowScience.video;

import com.SeldeVel.ArrowScience.ads.mm.video.listener.VideoAdRequestListener;

class LoadAdRunnable implements Runnable {
	final VideoAdManager manager;
	final int adType;
	final boolean forceRefresh;
	final VideoAdRequestListener listener;

	LoadAdRunnable(VideoAdManager adManager, int adType, boolean forceRefresh,
			VideoAdRequestListener requestListener) {
		this.manager = adManager;
		this.adType = adType;
		this.forceRefresh = forceRefresh;
		this.listener = requestListener;
	}

	@Override
	public void run() {
		// the task casts its params to Void[], so they must be passed as one
		new AdRequestTask(VideoAdManager.defaultManager, manager.context, adType,
				false, forceRefresh, listener).execute(new Void[0]);
	}
}
