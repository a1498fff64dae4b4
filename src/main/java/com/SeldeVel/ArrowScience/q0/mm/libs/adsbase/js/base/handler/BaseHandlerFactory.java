package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.handler;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsResponder;

import java.io.Serializable;

/**
 * JS 处理者
 *
 */
public abstract class BaseHandlerFactory implements Serializable {
	/**
	 * 获取响应者
	 * 
	 * @param pageType
	 *            页面类型
	 * @param command
	 *            命令号
	 * @return 响应者
	 */
	public abstract JsResponder createHandler(int pageType, int command);

	/**
	 * 是否支持
	 * 
	 * @param type
	 *            类型
	 * @return 是否支持
	 */
	public abstract boolean supportsPage(int type);
}
