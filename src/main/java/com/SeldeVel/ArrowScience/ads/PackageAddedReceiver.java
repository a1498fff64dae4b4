/*
 * Listens for app installs and hands each new package name to PackageTaskService as a
 * PackageAddedPayload, so the work runs off the receiver. Removals are received but nothing is
 * done with them.
 */
package com.SeldeVel.ArrowScience.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.SeldeVel.ArrowScience.sdk.ads.libs.adsbase.download.PackageAddedPayload;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

public class PackageAddedReceiver extends BroadcastReceiver {

	private static int instanceCount = 0;

	/**
	 * Each new receiver takes the next number from the shared counter, starting at 1.
	 */
	private int instanceId = ++instanceCount;

	/**
	 * 构造函数
	 */
	public PackageAddedReceiver() {
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
				// The data URI holds the package after the scheme, so "package:com.example.app"
				// gives "com.example.app"; a blank result becomes null and is skipped.
				String packageName = intent.getData().getSchemeSpecificPart();
				packageName = StringUtils.trimToNull(packageName);
				if (packageName != null) {
					PackageAddedPayload payload = new PackageAddedPayload(packageName);
					Intent wrappedIntent = new Intent(context, PackageTaskService.class);
					payload.putInto(wrappedIntent);
					context.startService(wrappedIntent);
				}
			} else if ("android.intent.action.PACKAGE_REMOVED".equals(action)) {
			}
		} catch (Throwable e) {
		}
	}

}
