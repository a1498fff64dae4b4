/*
 * Handles clicks in the exit dialog shown over VideoActivity. By view id, it closes the activity,
 * resumes playback, or acts on the ad target.
 */
package com.SeldeVel.ArrowScience.video;

import android.view.View;

import com.SeldeVel.ArrowScience.ads.effect.AdLauncher;

class ControlClickListener implements View.OnClickListener {
	
	final VideoActivity activity;
	
	ControlClickListener(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Clicks are ignored unless the dialog exists and is showing.
		if (activity.exitDialog == null || !activity.exitDialog.isShowing()) {
			return;
		}
		if (view.getId() == 3004 || view.getId() == 3003) {
			activity.exitDialog.dismiss();
			activity.hide();
		}
		else if (view.getId() == 3005) {
			activity.exitDialog.dismiss();
			
			boolean showDisclaimer = false;
			// Playback stays paused while the disclaimer click layout is visible.
			if (activity.controls != null && activity.controls.disClickLayout != null && activity.controls.disClickLayout.getVisibility() == View.VISIBLE) {
				showDisclaimer = true;
			}
			if (activity.videoView != null && activity.videoView.getVideoView() != null && !showDisclaimer){
				activity.videoView.startPlayback();
			}
		}
		else if (view.getId() == 3006) {
			// Action type 6 opens the ad target: a URL containing .apk goes through
			// AdLauncher.requestAd, any other goes through openTarget, and then the activity is
			// hidden.
			if (activity.exitDialog.actionType == 6) {
				if (activity.adInfo.targetUrl.contains(".apk")) {
					AdLauncher.requestAd(activity.context, activity.adInfo, activity.adInfo.targetUrl, 24);
				}
				else {
					AdLauncher.openTarget(activity.context, activity.adInfo.targetType, activity.adInfo.targetUrl);
				}
				
				activity.hide();
			}
			else {
				activity.exitDialog.dismiss();
				if (activity.videoView != null && activity.videoView.isLoading()) {
					// When the video is still loading, this flag makes SkipClickListener later
					// report error 1 instead of hiding, provided exit dialogs are enabled.
					activity.closeOnExit = true;
				}
				// With the reference cleared, later clicks stop at the showing check above.
				activity.exitDialog = null;
			}
		}
	}
}
