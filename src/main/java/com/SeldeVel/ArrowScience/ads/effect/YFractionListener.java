/*
 * One-shot pre-draw listener that removes the view's stored listener, then reapplies the saved y
 * fraction now that the view has a height.
 */
package com.SeldeVel.ArrowScience.ads.effect;

import android.view.ViewTreeObserver;

class YFractionListener implements ViewTreeObserver.OnPreDrawListener {
	final AnimatedTransitionView view;

	YFractionListener(AnimatedTransitionView view) {
		this.view= view;
	}

	@Override
	public boolean onPreDraw() {
		view.getViewTreeObserver().removeOnPreDrawListener(
				view.preDrawListener);
		view.setYFraction(view.yFraction);
		return true;
	}
}
