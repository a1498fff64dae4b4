/*
 * Installs a fake WeChat package in the shadow package manager and runs WeChatShare.shareToWeChat
 * on a minimal VideoInfoModel. It then checks through WXAPIFactory.sent that no request reached
 * the stubbed SDK.
 */
package com.SeldeVel.ArrowScience.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.SeldeVel.ArrowScience.ads.mm.video.model.VideoInfoModel;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeChatShareTest {

	/**
	 * The factory method's name is a hidden blank string, so the SDK is never reached: even with a
	 * WeChat that supports moments, the share stops before anything is sent.
	 */
	@Test
	public void theHiddenFactoryNameStopsTheVideoShare() {
		Context context = RuntimeEnvironment.getApplication();
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		// The stub handle reports this versionCode as WeChat's API level.
		wechat.versionCode = 0x21020002;
		shadowOf(context.getPackageManager()).installPackage(wechat);
		// sent is static and shared by all tests, so it is emptied first.
		WXAPIFactory.sent.clear();
		VideoInfoModel info = new VideoInfoModel();
		info.id = "7";
		info.name = "name";
		new WeChatShare(context, info).shareToWeChat();
		assertTrue(WXAPIFactory.sent.isEmpty());
	}
}
