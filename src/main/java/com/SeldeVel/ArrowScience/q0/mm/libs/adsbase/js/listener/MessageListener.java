/*
 * Callback that receives a single message string.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.listener;

public abstract interface MessageListener {
	public abstract void onMessage(String message);
}
