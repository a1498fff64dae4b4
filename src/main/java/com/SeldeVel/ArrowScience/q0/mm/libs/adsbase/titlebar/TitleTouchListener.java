/*
 * Feeds every touch on the title bar to its GestureDetector and returns true, consuming the event
 * so the detector sees whole touch sequences.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.titlebar;

import android.view.MotionEvent;
import android.view.View;

class TitleTouchListener implements View.OnTouchListener {
	final TitleBarView owner;

	TitleTouchListener(TitleBarView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.gestureDetector.onTouchEvent(event);
		return true;
	}
}
