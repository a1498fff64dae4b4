/*
 * Listens to the animator built by VideoControls.fadeOutAndHide. Only the end callback acts: it
 * hides the controls, and that arms the fade-out that the next show() performs.
 */
package com.SeldeVel.ArrowScience.ads.video.controls;

import android.animation.Animator;

class ControlsAnimatorListener implements Animator.AnimatorListener {
    final VideoControls owner;

	ControlsAnimatorListener(VideoControls owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onAnimationCancel(Animator animator) {
		
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		
		owner.hide();
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
		
	}

	@Override
	public void onAnimationStart(Animator animator) {
		
	}

}
