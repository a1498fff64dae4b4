/*
 * A task posted by checkScrolledToBottom that sends the slot content, URL-encoded as UTF-8, to the
 * listener for the slot path, ignoring the result and errors.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge;

import java.net.URLEncoder;

class PostResponseTask implements Runnable{
	
	final BaseJsBridge bridge;
	
	PostResponseTask(BaseJsBridge b){
		
		this.bridge=b;
	}
	
	@Override
	public void run() {
		try {
			this.bridge.bridgeListener.onPostResponse(
	                 this.bridge.adSlot.getPath(),
	                 URLEncoder.encode(this.bridge.adSlot
	                 .getContent(), "UTF-8").getBytes("UTF-8"));
		} catch (Throwable e) {
			
		}
		
	}
}
