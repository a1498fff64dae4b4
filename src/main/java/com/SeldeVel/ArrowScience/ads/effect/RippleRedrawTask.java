/*
 * One redraw step: run only invalidates the view, and the drawing then happens in the view's own
 * onDraw.
 */
package com.SeldeVel.ArrowScience.ads.effect;

/**
 * Posted by AnimatedTransitionView to draw the next ripple frame.
 */
class RippleRedrawTask implements Runnable {
	final AnimatedTransitionView view;

	RippleRedrawTask(AnimatedTransitionView view) {
		this.view= view;
	}

	@Override
	public void run() {
		view.invalidate();
	}
}
