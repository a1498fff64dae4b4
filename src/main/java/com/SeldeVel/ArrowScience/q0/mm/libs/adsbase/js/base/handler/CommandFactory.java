/*
 * Maps a page type and command number from the JS bridge to a new responder object. supportsPage
 * accepts only the four page types in the table. createHandler folds both numbers into one switch
 * key and returns a fresh responder on each call, so calls share no responder state. Any pair not
 * listed, including an unknown command inside a supported page type, gets a FallbackHandler rather
 * than null.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.handler;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.appinfo.CheckAppExistsAction;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.appinfo.CheckAppInstalledAction;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.appinfo.CheckAppRunningAction;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.appinfo.CheckAppSignatureAction;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.appinfo.GetAppInfoAction;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsResponder;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.download.DeviceInfoHandler;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.download.DownloadHandler;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.download.DownloadInfoHandler;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.download.FallbackHandler;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.download.ValueQueryHandler;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.notification.NotificationCancelHandler;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.notification.NotificationScheduleHandler;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.systeminfo.CacheInfoHandler;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.systeminfo.SystemStatusHandler;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.bridge.handler.BatchAdAction;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.bridge.handler.CloseActivityAction;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.bridge.handler.GetStateAction;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.bridge.handler.GetSupportStateAction;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.bridge.handler.LoadAdAction;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.bridge.handler.PrefetchAction;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.bridge.handler.ReportEventAction;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.bridge.handler.ShowAdAction;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.bridge.handler.ShowBannerAction;

/**
 * 命令表: 页面类型 100 应用信息, 101 下载与取值, 102 通知与系统信息, 104 广告;
 * 命令号为各组内的序号, 未登记的命令由 FallbackHandler 答复
 *
 */
public class CommandFactory extends BaseHandlerFactory {

	@Override
	public boolean supportsPage(int type) {
		// Page type 103 is not accepted. A caller that checks this first never reaches
		// createHandler with it, and no 103xx case exists there either.
		return type == 100 || type == 101 || type == 102 || type == 104;
	}

	@Override
	public JsResponder createHandler(int pageType, int command) {
		// The key is pageType * 100 + command; for example, page 101 with command 2 gives 10102
		// (DownloadInfoHandler). Keys stay distinct only while command is 0..99: page 100 with
		// command 101 also gives 10101 and picks the page-101 DownloadHandler. Any other sum falls
		// to the default branch.
		switch (pageType * 100 + command) {
		case 10000: return new CheckAppExistsAction();
		case 10001: return new CheckAppInstalledAction();
		case 10002: return new CheckAppRunningAction();
		case 10003: return new CheckAppSignatureAction();
		case 10004: return new GetAppInfoAction();
		case 10100: return new DeviceInfoHandler();
		case 10101: return new DownloadHandler();
		case 10102: return new DownloadInfoHandler();
		case 10103: return new ValueQueryHandler();
		case 10200: return new NotificationScheduleHandler();
		case 10201: return new NotificationCancelHandler();
		case 10202: return new CacheInfoHandler();
		case 10203: return new SystemStatusHandler();
		case 10400: return new BatchAdAction();
		case 10401: return new LoadAdAction();
		case 10402: return new ShowAdAction();
		case 10403: return new ShowBannerAction();
		case 10404: return new CloseActivityAction();
		case 10405: return new GetStateAction();
		case 10406: return new GetSupportStateAction();
		case 10407: return new PrefetchAction();
		case 10408: return new ReportEventAction();
		// This method never returns null; every pair not listed gets its answer from
		// FallbackHandler.
		default: return new FallbackHandler();
		}
	}
}
