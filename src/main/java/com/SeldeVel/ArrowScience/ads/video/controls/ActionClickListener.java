/*
 * Handles a tap on the detail layer's action button. It preloads the ad, sends the user to the
 * target, resumes playback, hides the layer and calls trackSave with a key from EncryptedStrings
 * and AdConfig.retryCount. Nothing happens until the owner's videoModel is set.
 */
package com.SeldeVel.ArrowScience.ads.video.controls;

import android.view.View;

import com.SeldeVel.ArrowScience.ads.effect.AdLauncher;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.EncryptedStrings;
import com.SeldeVel.ArrowScience.video.AdConfig;
import com.SeldeVel.ArrowScience.video.VideoAdManager;

class ActionClickListener implements View.OnClickListener {
    final VideoControls owner;

	ActionClickListener(VideoControls owner) {
		
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		
		if(owner.videoModel != null){
			
			AdLauncher.preloadAd(VideoOverlayLayout.appContext, owner.videoModel, 1);
			
			// targetUrl must be non-null here. A URL containing .apk goes to requestAd, and any
			// other URL goes to openTarget with the model's targetType.
			if(owner.videoModel.targetUrl.contains(".apk"))
				AdLauncher.requestAd(VideoOverlayLayout.appContext, owner.videoModel, owner.videoModel.targetUrl, 24);
			else
				AdLauncher.openTarget(VideoOverlayLayout.appContext, owner.videoModel.targetType, owner.videoModel.targetUrl);

			if(owner.player != null)
				owner.player.play();

			owner.disClickLayout.setVisibility(View.GONE);

			VideoAdManager.getInstance(VideoOverlayLayout.appContext).trackSave(EncryptedStrings.decryptTrackKey(), AdConfig.retryCount);
		}
	}
}
