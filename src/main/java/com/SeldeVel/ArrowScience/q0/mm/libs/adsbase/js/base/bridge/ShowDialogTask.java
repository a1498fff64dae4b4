/*
 * Posted by showDialog, it builds a dialog with DialogFactory from the bridge activity and the
 * given screen slot and shows it on the main thread.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsScreenSlot;
import com.SeldeVel.ArrowScience.sdk.ads.libs.adsbase.webview.ui.dialog.DialogFactory;

class ShowDialogTask implements Runnable{

	final BaseJsBridge bridge;
	
	final JsScreenSlot slot;
	
	ShowDialogTask(BaseJsBridge b,JsScreenSlot m){
		
		this.bridge=b;
		this.slot = m;
	}
	
	@Override
	public void run() {
		try {
			// The activity is read when the task runs; showDialog has already checked that it is
			// not null.
			DialogFactory.create(this.bridge.activity, this.slot).show();
		} catch (Throwable e) {
			
		}
		
	}

}
