/*
 * Schedules a notification for a URL by posting a NotificationTask to the executor, with a display
 * delay taken from the arguments. A null bridge or context returns null, and a missing URL gives
 * buildResult(2). buildResult(0) is returned only when executor.post reports true; a false post or
 * any thrown error leaves the response null.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.notification;

import android.content.Context;

import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action.BaseDataAction;

import org.json.JSONObject;

/**
 * 功能描述:知道通知栏<br>
 * 
 * 
 */
public final class NotificationScheduleHandler extends BaseDataAction {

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

			String url = null;
			url = JsonUtils.optString(jsonArgs,
					"",
					null);
			if (url == null) {
				jsonResponse = buildResult(
						2);
				return jsonResponse;

			}

			// 通知显示延迟
			int duration = 1;
			// The delay defaults to 1 when the argument is absent; the earlier assignment of 1 is
			// overwritten here either way.
			duration = JsonUtils.optInt(jsonArgs, 
					"", 
					1);

			// The handler passes itself into the task, so the task holds a reference back to this
			// handler.
			NotificationTask nf = new NotificationTask(
					this, //关联handler对象
					context,//context
					url,//url
					duration);//通知显示延迟
			
			//投递通知发射任务
			boolean ok = executor.post(nf);
			
			// A rejected post yields no result object, so the caller cannot tell it apart from a
			// null bridge or context.
			if(ok){	
				jsonResponse = buildResult(0);
			}			

		} catch (Throwable e) {

		}
		
		return jsonResponse;
	}

}
