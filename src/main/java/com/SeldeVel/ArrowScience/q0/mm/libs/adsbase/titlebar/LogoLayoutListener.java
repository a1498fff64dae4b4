/*
 * Waits for a global layout of the logo view, removes itself so it fires only once, then gives the
 * logo a ShapeDrawable background drawn by BackgroundShape with this inset.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.titlebar;

import android.graphics.drawable.ShapeDrawable;
import android.view.ViewTreeObserver;

class LogoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final TitleBarView owner;
	final int inset;

	LogoLayoutListener(TitleBarView owner, int inset) {
		this.owner = owner;
		this.inset = inset;
	}

	@Override
	public void onGlobalLayout() {
		owner.logoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		ShapeDrawable shape = new ShapeDrawable(new BackgroundShape(this));
		owner.logoView.setBackgroundDrawable(shape);
	}
}
