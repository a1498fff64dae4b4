/*
 * Handles the control with id 1001. When closeOnExit is set and exit dialogs are enabled, it
 * reports error 1; otherwise it hides the activity. Exceptions are swallowed.
 */
package com.SeldeVel.ArrowScience.video;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
	
	final VideoActivity activity;
	
	SkipClickListener(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		try {
			if (view.getId() == 1001) {
				if (activity.closeOnExit && AdConfig.showExitDialog) {
					activity.reportError(1);
				}
				else {
					activity.hide();
				}
			}
		}
		catch (Exception e) {}
	}
}
