/*
 * A task posted by checkScrolledToBottom that asks the bridge listener to intercept the slot path,
 * reading both at run time and dropping errors.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge;

class InterceptUrlTask implements Runnable{
	
	final BaseJsBridge bridge;
	
	InterceptUrlTask(BaseJsBridge b){
		
		this.bridge=b;
	}
	
	@Override
	public void run() {
		try {
			this.bridge.bridgeListener.shouldInterceptUrl(bridge.adSlot
                     .getPath());
		} catch (Throwable e) {

		}


	}
}
