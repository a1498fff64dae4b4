/*
 * Gives banner dimensions in pixels: the full screen width, and a height that keeps a fixed width
 * to height ratio.
 */
package com.SeldeVel.ArrowScience.banner;

import android.content.Context;

/**
 * 广告尺寸. The banner takes the screen width and keeps the width to height ratio given here. A
 * result of 0 turns the banner off.
 */
public class AdSize {

	public static final AdSize FIT_SCREEN = new AdSize(320, 50);

	private int width;

	private int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int resizeWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public int resizeHeight(Context context) {
		// Uses integer math. For example, a 1080 px wide screen with 320x50 gives 1080*50/320 =
		// 168.
		return resizeWidth(context) * height / width;
	}
}
