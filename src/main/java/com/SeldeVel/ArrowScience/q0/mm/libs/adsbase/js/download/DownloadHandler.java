/*
 * Validates a script request to fetch a file and queues the fetch on a background runner,
 * answering before the fetch finishes. The URL, file tag and file name are required: a missing one
 * gives buildResult(2), while a null bridge or context gives buildResult(3). Optional arguments
 * set the expiry, persistence, download path, a name prefix and a storage type. A JsFetchTask
 * carrying these values and the bridge width is posted to AsyncRunner. Any thrown error leaves the
 * response null.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.download;

import android.content.Context;

import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;
import com.SeldeVel.ArrowScience.sdk.mm.libs.support.AsyncRunner;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.broadcast.JsFetchTask;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsValueStore;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action.BaseDataAction;

import org.json.JSONObject;

/**
 * 功能描述:下载文件<br>
 * 
 * 
 */
public final class DownloadHandler extends BaseDataAction {

	/* (non-Javadoc)
	 * @see BaseDataAction#handle(JsBridge, JsExecutor, JSONObject)
	 */
	@Override
	protected JSONObject handle(JsBridge bridge,
			JsExecutor executor, JSONObject jsonArgs) {
		JSONObject jsonResponse = null;

		try {
			if (bridge == null) {
				jsonResponse = buildResult(
						3);
				return jsonResponse;

			}

			// 获取应用程序context
			Context context = bridge.getContext();

			if (context == null) {
				jsonResponse = buildResult(
						3);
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

			// The type is first read as a long and turned into text, so 42 becomes "42". Only if
			// that read throws is the raw string value used, defaulting to empty.
			String define_type = "";

			try {
				long temp = JsonUtils.optLong(jsonArgs,
						"",
						0L);
				define_type = String.valueOf(temp);
			} catch (Throwable ce) {
				define_type = JsonUtils.optString(jsonArgs,
						"",
						"");
			}

			String fileTag = null;
			fileTag = JsonUtils.optString(jsonArgs,
					"",
					null);
			if (fileTag == null) {
				jsonResponse = buildResult(
						2);
				return jsonResponse;
			}

			String filename = null;
			filename = JsonUtils.optString(jsonArgs,
					"",
					null);
			if (filename == null) {
				jsonResponse = buildResult(
						2);
				return jsonResponse;
			}

			// The expiry is in seconds. Zero or a negative value means the task is built without a
			// cache time.
			long expiredTime = JsonUtils.optLong(jsonArgs,
					"",
					0L);

			// 是否持久化
			int storage_persist = JsonUtils.optInt(jsonArgs,
					"",
					0);

			// 下载路径
			String downloadPath = JsonUtils.optString(jsonArgs,
					"",
					"".trim() + "");

			// 后缀来自变化
			int suffixMode = JsonUtils.optInt(jsonArgs,
					"",
					0);

			// 文件存储格式
			int fileStorageType = JsonUtils.optInt(jsonArgs,
					"",
					3);

			// With suffixMode 1, the name is preceded by a prefix from StringUtils and by a value
			// looked up for the storage type, which defaults to 3. Any other mode keeps the given
			// name unchanged.
			if (suffixMode == 1) {
				filename = StringUtils.getFilePrefix()
						+ JsValueStore.getValueByType(context, fileStorageType)
						+ filename;
			}

			boolean isStorage = false;
			if (storage_persist == 1) {
				isStorage = true;
			}

			// 异步运行下载
			if (expiredTime > 0) {
				// Converts seconds to milliseconds for the task, so 60 becomes 60000. Only this
				// branch passes a cache time; the other branch uses the constructor without one.
				long cacheTime = expiredTime * 1000L;
				AsyncRunner.post(
						new JsFetchTask(
								context,
								filename,
								url,
								fileTag,
								define_type,
								cacheTime,
								isStorage,
								downloadPath,
								bridge.getWidth()));
			} else {
				AsyncRunner.post(
						new JsFetchTask(
								context,
								filename,
								url,
								fileTag,
								define_type,
								isStorage,
								downloadPath,
								bridge.getWidth()));
			}

			// Success is reported once the task is posted, not when the download completes.
			jsonResponse = buildResult(0);

		} catch (Throwable e) {
		}
		
		// Exceptions thrown above are swallowed, so the caller receives null instead of an error
		// result.
		return jsonResponse;
	}

}
