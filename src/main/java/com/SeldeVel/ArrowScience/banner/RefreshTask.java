/*
 * Timer task that fetches a new ad while the controller's status is 0 or 1; status 3 stops it.
 */
package com.SeldeVel.ArrowScience.banner;

import java.util.TimerTask;

class RefreshTask extends TimerTask {

	RefreshTask(BannerController controller) {
		this.owner = controller;
	}

	public void run() {
		switch (owner.status) {
		case 0:
			owner.requestAd();
			break;
		case 1:
			owner.loadAd();
			break;
		default:
			break;
		}
	}

	final BannerController owner;
}
