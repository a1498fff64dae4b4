/*
 * Shows the controls whenever the system navigation bar comes back into view.
 */
package com.SeldeVel.ArrowScience.ads.video.controls;

import android.view.View;

class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    final VideoPlayer owner;

	SystemUiListener(VideoPlayer owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		
		// After the first XOR only the changed bits remain, and the second stores the new flags.
		// E.g. stored 0x2 and new 0 give changed 0x2 and stored 0, so the controls show.
		visibility ^= owner.systemUiFlags;
		owner.systemUiFlags ^= visibility;
		if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0 && (owner.systemUiFlags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
			
			owner.controls.show();
		}
	}
	
}
