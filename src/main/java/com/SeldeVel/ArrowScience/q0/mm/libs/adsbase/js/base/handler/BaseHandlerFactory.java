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
	 * @param pos
	 *            插屏位置
	 * @param scene
	 *            场景
	 * @return 响应者
	 */
	public abstract JsResponder createHandler(int pos, int scene);

	/**
	 * 是否支持
	 * 
	 * @param type
	 *            类型
	 * @return 是否支持
	 */
	public abstract boolean supportsPage(int type);
}
