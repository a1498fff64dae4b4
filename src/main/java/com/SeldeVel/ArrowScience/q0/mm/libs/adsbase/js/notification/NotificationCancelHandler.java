/*
 * Cancels a posted notification whose id comes from the script arguments. A null bridge or context
 * returns null instead of an error result, and any thrown error also returns null. buildResult(0)
 * is returned once cancel has been called.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action.BaseDataAction;

import org.json.JSONObject;

/**
 * 功能描述:关闭通知<br>
 * 
 * 
 */
public final class NotificationCancelHandler extends BaseDataAction {

	/* (non-Javadoc)
	 * @see BaseDataAction#handle(JsBridge, JsExecutor, JSONObject)
	 */
	@Override
	protected JSONObject handle(JsBridge bridge,
			JsExecutor executor, JSONObject jsonArgs) {
		JSONObject jsonResponse = null;

		try {
			// 参数为空
			if (bridge == null) {
				return jsonResponse;

			}

			// 获取应用程序context
			Context context = bridge.getContext();

			if (context == null) {
				return jsonResponse;

			}

			int notice_id = 0;

			// A missing id defaults to 0, so notification id 0 is cancelled in that case.
			notice_id = JsonUtils.optInt(jsonArgs,
					"",
					0);

			NotificationManager notifier = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Cancelling an id that is not currently shown has no effect, but the method still
			// reports success.
			notifier.cancel(notice_id);
			
			jsonResponse = buildResult(0);

		} catch (Throwable e) {

		}
		
		return jsonResponse;
	}

}
