/*
 * One-shot pre-draw listener that removes the view's stored listener, then reapplies the saved x
 * fraction now that the view has a width.
 */
package com.SeldeVel.ArrowScience.ads.effect;

import android.view.ViewTreeObserver;

class XFractionListener implements ViewTreeObserver.OnPreDrawListener {
	final AnimatedTransitionView view;

	XFractionListener(AnimatedTransitionView view) {
		this.view= view;
	}

	@Override
	public boolean onPreDraw() {
		view.getViewTreeObserver().removeOnPreDrawListener(
				view.preDrawListener);
		view.setXFraction(view.xFraction);
		return true;
	}
}
