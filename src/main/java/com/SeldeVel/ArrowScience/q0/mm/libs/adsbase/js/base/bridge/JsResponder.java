package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge;

/**
 * JavaScript 响应者
 *
 */
public interface JsResponder {
	/**
	 * 响应
	 * 
	 * @param bridge
	 *            JavaScript 桥
	 * @param executor
	 *            JavaScript 执行者
	 * @param param
	 *            参数
	 * @return 返回结果
	 */
	String respond(JsBridge bridge, JsExecutor executor, String param);
}
