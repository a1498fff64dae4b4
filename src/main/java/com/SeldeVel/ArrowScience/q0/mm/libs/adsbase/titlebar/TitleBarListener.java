/*
 * Callbacks from the title bar; callers swallow any exception these throw.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.titlebar;

public interface TitleBarListener {

	public void onBackClick();
	
	public void onSingleTap();
	
	public void onDoubleTap();
}
