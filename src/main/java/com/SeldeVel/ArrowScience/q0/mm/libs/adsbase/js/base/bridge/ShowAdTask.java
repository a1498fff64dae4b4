package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download.AdDownloadManager;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsCallbackItem;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsModel;

/**
 * 显示广告任务
 *
 */
class ShowAdTask implements Runnable {
	/**
	 * JS 桥
	 */
	final BaseJsBridge bridge;
	
	/**
	 * JS 模型
	 */
	final JsModel m;
	
	/**
	 * JS 回调项
	 */
	final JsCallbackItem cb;
	
	/**
	 * 构造函数
	 * 
	 * @param bb
	 *            JS 桥
	 * @param jm
	 *            JS 模型
	 * @param jci
	 *            JS 回调项
	 */
	ShowAdTask(BaseJsBridge bb, JsModel jm, JsCallbackItem jci) {
		bridge = bb;
		m = jm;
		cb = jci;
	}

	@Override
	public void run() {
		try {
			AdDownloadManager am = AdDownloadManager.getInstance(bridge.appContext);
			am.showAd(m, cb);
		} catch (Throwable e) {
			
		}
	}
}
