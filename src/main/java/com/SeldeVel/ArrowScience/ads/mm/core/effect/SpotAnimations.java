/*
 * Builds an animator for one property of a view, either its alpha or its vertical translation, and
 * runs it through the shared start helper. That helper wraps the animator in an AnimatorSet, sets
 * its length and starts it at once. The fades ignore the Context; the slides use it only to get
 * the screen height.
 */
package com.SeldeVel.ArrowScience.ads.mm.core.effect;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

/**
 * Enter and exit animations of the ad views. Each starts at once and is handed back, so that the
 * caller can listen for its end.
 */
public class SpotAnimations {

	public static AnimatorSet fadeIn(Context context, View view, long duration) {
		return start(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f), duration);
	}

	public static AnimatorSet fadeOut(Context context, View view, long duration) {
		return start(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f), duration);
	}

	/** Rises from the bottom of the screen. */
	public static AnimatorSet slideIn(Context context, View view, long duration) {
		float height = context.getResources().getDisplayMetrics().heightPixels;
		// The view starts one full screen height below its laid-out place, measured in pixels, and
		// ends at its own position.
		return start(ObjectAnimator.ofFloat(view, "translationY", height, 0f), duration);
	}

	public static AnimatorSet slideOut(Context context, View view, long duration) {
		float height = context.getResources().getDisplayMetrics().heightPixels;
		return start(ObjectAnimator.ofFloat(view, "translationY", 0f, height), duration);
	}

	private static AnimatorSet start(ObjectAnimator animator, long duration) {
		AnimatorSet set = new AnimatorSet();
		set.play(animator);
		// Setting the duration on the set applies it to the animator inside. The set must be
		// started on a thread that has a Looper, as Android animators require.
		set.setDuration(duration);
		set.start();
		return set;
	}
}
