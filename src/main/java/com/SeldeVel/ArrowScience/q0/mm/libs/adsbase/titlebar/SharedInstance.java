/*
 * Lazily creates one shared instance; the method is synchronized, so concurrent first calls still
 * get the same object.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.titlebar;

public class SharedInstance extends com.SeldeVel.ArrowScience.ads.mm.libs.common.data.SharedData {

	private static SharedInstance instance;
	
	public static synchronized SharedInstance getInstance() {
		if (instance == null) {
			instance = new SharedInstance();
		}
		
		return instance;
	}
}
