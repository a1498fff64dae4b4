/*
 * Callback that receives one key and its string value.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.listener;

public interface KeyValueListener {
	public void onKeyValue(String key, String value);
}
