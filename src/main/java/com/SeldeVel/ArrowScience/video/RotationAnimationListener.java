/*
 * Ignores start and repeat and asks its VideoAdView to lay out again once the rotation ends.
 */
package com.SeldeVel.ArrowScience.video;

import android.view.animation.Animation;

/**
 * Lays the view out again once the rotation animation has ended.
 */
final class RotationAnimationListener implements Animation.AnimationListener {
	final VideoAdView owner;

	RotationAnimationListener(VideoAdView owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// requestLayout only schedules a new measure and layout pass; it does not run one at once.
		owner.requestLayout();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
