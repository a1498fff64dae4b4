/*
 * Turns gestures detected on a TitleBarView into its listener's onSingleTap and onDoubleTap calls.
 * onSingleTapConfirmed reports a tap that was not followed by a second one; onDoubleTapEvent
 * tracks the second tap's down and up points and reports a double tap only if the finger stayed
 * close. Exceptions thrown by the listener are swallowed.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.titlebar;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
	final TitleBarView owner;
	
	/**
	 * Raw pixel coordinates, overwritten on each double-tap event; the 25 px limit below is not
	 * scaled for screen density.
	 */
	private float downX = 0;

	private float downY = 0;

	private float upX = 0;

	private float upY = 0;

	TapGestureListener(TitleBarView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return super.onDoubleTap(e);
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = e.getX();
			downY = e.getY();
			break;
		case MotionEvent.ACTION_UP:
			upX = e.getX();
			upY = e.getY();
			break;
		default:
			break;
		}
		
		// Checked once, when the second tap lifts, against its down and up points. If they lie
		// within 25 px on both axes, it counts as a double tap.
		if (e.getAction() == MotionEvent.ACTION_UP && Math.abs(downX - upX) < 25 && Math.abs(downY - upY) < 25) {
			if (owner.listener != null) {
				try {
					owner.listener.onDoubleTap();
				} catch (Throwable t) {
					
				}
			}
		}
		// Returns false, so the event is not marked as consumed.
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return super.onDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		super.onLongPress(e);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public void onShowPress(MotionEvent e) {
		super.onShowPress(e);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// The listener may be null; then the tap is ignored.
		if (owner.listener != null) {
			try {
				owner.listener.onSingleTap();
			} catch (Throwable t) {
				
			}
		}
		return super.onSingleTapConfirmed(e);
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return super.onSingleTapUp(e);
	}
}
