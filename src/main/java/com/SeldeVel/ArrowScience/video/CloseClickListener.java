/*
 * Handles clicks on the close control. It releases the owning view only when the clicked view's id
 * equals the owner's closeButtonId. Any exception is swallowed.
 */
package com.SeldeVel.ArrowScience.video;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final VideoAdView owner;

	CloseClickListener(VideoAdView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		try {
			if (v.getId() == owner.closeButtonId) {
				owner.release();
			}
		} catch (Exception e) {
		}
	}
}
