package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.handler.ModelFactory;

import org.json.JSONObject;

/**
 * JS 响应基类
 *
 */
public abstract class JsResponseBase implements JsResponder {
	/**
	 * JS Host
	 */
	protected JsHost host;
	
	/**
	 * 模型工厂
	 */
	protected ModelFactory modelFactory;

	static String stringify(JSONObject response) {
		if (null != response) {
			try {
				return response.toString();
			} catch (Throwable e1) {
			}
		}
		return codeString(3);
	}

	/**
	 * 代码 JSON
	 * 
	 * @param code
	 *            代码
	 * @return JSON
	 */
	public static JSONObject codeJson(int code) {
		JSONObject json;
		try {
			json = new JSONObject();
			json.put("", code);
		} catch (Throwable e) {
			json = null;
		}
		return json;
	}

	/**
	 * 代码格式化
	 * 
	 * @param code
	 *            代码
	 * @return JSON 格式化字符串
	 */
	public static String codeString(int code) {
		try {
			JSONObject json = codeJson(code);
			if (null != json)
				return json.toString();
		} catch (Throwable e) {
		}
		return "";
	}

	/**
	 * 设置 JS Host
	 * 
	 * @param host
	 *            JS Host
	 */
	public void setHost(JsHost host) {
		this.host = host;
	}

	/**
	 * 设置模型工厂
	 * 
	 * @param modelFactory
	 *            模型工厂
	 */
	public void setModelFactory(ModelFactory modelFactory) {
		this.modelFactory = modelFactory;
	}
}
