package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.result.ResultCode;

/**
 * JS 执行者
 *
 */
public interface JsExecutor {
	/**
	 * 投递 JS 任务
	 * 
	 * @param task
	 *            JS 任务
	 * @return 是否成功
	 */
	boolean post(Runnable task);

	/**
	 * 清除页面历史
	 * 
	 * @return 结果码
	 */
	ResultCode clearPageHistory();
}
