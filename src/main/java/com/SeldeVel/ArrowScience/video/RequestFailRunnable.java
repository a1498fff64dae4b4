/*
 * Maps a request error code to an activity error: -1 to 2, -2007 to 5, -3312 to 4, -3302 to 7, and
 * any other code to 8.
 */
package com.SeldeVel.ArrowScience.video;

class RequestFailRunnable implements Runnable {
	
	final ActivityRequestListener parent;
	final int errorCode;
	
	RequestFailRunnable(ActivityRequestListener listener, int code) {
		parent = listener;
		errorCode = code;
	}
	
	public void run() {
		// -1 is the code AdRequestTask sends when the request throws.
		if (errorCode == -1) {
			parent.activity.reportError(2);
		}
		else if (errorCode == -2007) {
			parent.activity.reportError(5);
		}
		else if (errorCode == -3312) {
			parent.activity.reportError(4);
		}
		else if (errorCode == -3302) {
			parent.activity.reportError(7);
		}
		else {
			parent.activity.reportError(8);
		}
	}
}
