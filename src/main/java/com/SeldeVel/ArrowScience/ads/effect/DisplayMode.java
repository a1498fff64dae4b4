/*
 * Three display modes, each tied to an integer value 0–2.
 */
package com.SeldeVel.ArrowScience.ads.effect;

/**
 * 显示模式
 */
public enum DisplayMode {
	WAIT_FINISH(0),	
	SYNC_DECODER(1),
	COVER(2);
	
	final int value;
	DisplayMode(int value) {
		this.value = value;
	}
}
