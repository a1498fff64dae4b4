/*
 * Shares the ad as a web page to WeChat through the WeChat SDK, reached entirely by reflection.
 * The constructor creates the API object, registers the configured app id and enables sharing only
 * when the reported API level exceeds a fixed threshold; any failure leaves sharing off.
 * shareToWeChat builds a web page object, a media message with the ad's name, text and icon
 * thumbnail, and a request carrying the ad id. It sends the request, then finishes the context
 * when it is an Activity.
 */
package com.SeldeVel.ArrowScience.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.BitmapScaler;
import com.SeldeVel.ArrowScience.ads.mm.libs.support.log.Logger;
import com.SeldeVel.ArrowScience.ads.mm.video.model.VideoInfoModel;

import java.lang.reflect.Field;

public class WeChatShare {
	private VideoInfoModel adInfo;
	private Context context;
	private String appId = "";
	private Class wxApiClass;
	/**
	 * Stays null if creation fails; shareToWeChat only uses it once wxSupported is true.
	 */
	private Object wxApi;
	/**
	 * Set only in the constructor, and only after the API level has been read and the app
	 * registered without error.
	 */
	private boolean wxSupported = false;

	public WeChatShare(Context context, VideoInfoModel adInfo) {
		this.context = context;
		appId = AdConfig.weChatAppId;
		this.adInfo = adInfo;
		try {
			Class wxFactoryClass = Class
					.forName("com.tencent.mm.sdk.openapi.WXAPIFactory");
			wxApi = wxFactoryClass.getDeclaredMethod("", new Class[] {
					Context.class, String.class, boolean.class }).invoke(
					wxFactoryClass, new Object[] { this.context, appId, false });
			wxApiClass = Class.forName("com.tencent.mm.sdk.openapi.IWXAPI");
			int wxAppSupportAPI = ((Integer) wxApiClass.getDeclaredMethod(
					"getWXAppSupportAPI", new Class[0]).invoke(wxApi,
					new Object[0])).intValue();
			wxApiClass.getDeclaredMethod("registerApp", new Class[] {
					String.class }).invoke(wxApi, new Object[] { appId });
			// Equal or lower API levels leave sharing disabled.
			if (wxAppSupportAPI > 553779201) {
				wxSupported = true;
			}
		} catch (Exception e) {

		}
	}

	public void shareToWeChat() {
		if (adInfo == null) {
			return;
		}
		if (!wxSupported) {
			Logger.debug("hasn't wechat sdk,can not share");
			return;
		}
		try {
			Class wxWebpageClass = Class
					.forName("com.tencent.mm.sdk.openapi.WXWebpageObject");
			Object wxWebpage = wxWebpageClass.newInstance();
			wxWebpageClass.getDeclaredField("webpageUrl").set(wxWebpage,
					"http://www.baidu.com");

			Class wxMediaMessageClass = Class
					.forName("com.tencent.mm.sdk.openapi.WXMediaMessage");
			Object wxMediaMessages = wxMediaMessageClass.getConstructor(
					new Class[] { Class
							.forName("com.tencent.mm.sdk.openapi.WXMediaMessage$IMediaObject") })
					.newInstance(new Object[] { wxWebpage });
			Field messageTitle = wxMediaMessageClass.getDeclaredField("title");
			Field messageDescription = wxMediaMessageClass
					.getDeclaredField("description");
			Field messageThumbData = wxMediaMessageClass
					.getDeclaredField("thumbData");
			messageTitle.set(wxMediaMessages, adInfo.name);
			messageDescription.set(wxMediaMessages, adInfo.adText);

			// Thumbnail errors are caught separately, so the share still goes out without an icon.
			try {
				byte[] iconBytes = BitmapScaler.compress(BitmapFactory
						.decodeFile(adInfo.icon), true);
				// When compress returns null, thumbData is left unset.
				if (iconBytes != null) {
					messageThumbData.set(wxMediaMessages, iconBytes);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			Class sendReq = Class
					.forName("com.tencent.mm.sdk.openapi.SendMessageToWX$Req");
			Object sendMessageToWX = sendReq.newInstance();
			Class baseReq = Class
					.forName("com.tencent.mm.sdk.openapi.BaseReq");
			// Looked up on BaseReq because getDeclaredField does not search superclasses of the
			// request class.
			Field messageTransaction = baseReq.getDeclaredField("transaction");
			Field sendMessage = sendReq.getDeclaredField("message");
			Field sendScene = sendReq.getDeclaredField("scene");
			messageTransaction.set(sendMessageToWX, adInfo.id);
			sendMessage.set(sendMessageToWX, wxMediaMessages);
			sendScene.set(sendMessageToWX, 1);
			wxApiClass.getDeclaredMethod("sendReq",
					new Class[] { baseReq }).invoke(wxApi,
					new Object[] { sendMessageToWX });

			// Once the request is handed over, an Activity context is finished; other contexts are
			// left as they are.
			if (context instanceof Activity) {
				Activity activity = (Activity) context;
				activity.finish();
			}

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
