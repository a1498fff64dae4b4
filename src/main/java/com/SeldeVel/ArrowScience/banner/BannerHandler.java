/*
 * Handles message 1 on its looper by looking up the BannerData for the controller's adId and
 * sending it to renderBanner when urlData is non-empty, or to loadBanner otherwise.
 */
package com.SeldeVel.ArrowScience.banner;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {

	BannerHandler(BannerController controller) {
		this.owner = controller;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			BannerData bannerdata = BannerManager.getBannerObject(owner.adId);
			String urldata = bannerdata.getUrlData();
			if (urldata != null && !urldata.equals("")) {
				owner.renderBanner(bannerdata);

			} else {
				owner.loadBanner(bannerdata);
			}

			break;
		default:
			break;
		}
		super.handleMessage(message);
	}

	final BannerController owner;
}
