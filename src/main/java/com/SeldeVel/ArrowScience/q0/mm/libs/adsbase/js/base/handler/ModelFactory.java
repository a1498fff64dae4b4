package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.handler;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 模型工厂
 *
 */
public interface ModelFactory extends Serializable {
	/**
	 * 生成模型
	 * 
	 * @param pos
	 *            插屏位置
	 * @param scene
	 *            场景
	 * @param type
	 *            类型
	 * @param bridge
	 *            JS 桥
	 * @param executor
	 *            JS 执行者
	 * @param json
	 *            JSON
	 * @return 模型
	 */
	JsonSource create(int pos, int scene, int type, JsBridge bridge,
			JsExecutor executor, JSONObject json);
}
