/*
 * Runs the listener's scrolled-to-bottom query on the main thread, discarding its answer and any
 * error.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge;

class ScrollToBottomTask implements Runnable{

	final BaseJsBridge bridge;
	
	ScrollToBottomTask(BaseJsBridge b){
		
		this.bridge=b;
	}
	
	@Override
	public void run() {
		try {
			this.bridge.bridgeListener.isScrolledToBottom();
		} catch (Throwable e) {

		}


	}
}
