package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge;

import android.app.Activity;
import android.content.Context;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsAdSlot;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsCallbackItem;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsConfig;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsItemList;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsModel;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsScreenSlot;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.result.ResultCode;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback.JsBridgeListener;

/**
 * JS 桥
 *
 */
public interface JsBridge {
	/**
	 * 页面缩放改变
	 * 
	 * @param oldZoom
	 *            旧缩放
	 * @param newZoom
	 *            新缩放
	 * @param tx
	 *            标记
	 * @return 结果码
	 */
	ResultCode zoomChanged(int oldZoom, int newZoom, float tx);

	/**
	 * 缓存广告
	 * 
	 * @param type
	 *            类型
	 * @param conf
	 *            广告配置
	 * @return 结果码 ResultCode.Success 成功 ResultCode.Exception 异常
	 */
	ResultCode cacheConfig(int type, JsConfig conf);

	/**
	 * 显示广告
	 * 
	 * @param m
	 *            JS 模型
	 * @param cb
	 *            JS 回调项
	 * @return 结果码 ResultCode.Success 成功 ResultCode.Exception 异常
	 */
	ResultCode showAd(JsModel m, JsCallbackItem cb);

	/**
	 * 显示广告槽
	 * 
	 * @param m
	 *            JS 模型
	 * @return 结果码 ResultCode.Success 成功 ResultCode.Exception 异常
	 */
	ResultCode showAdSlot(JsAdSlot m);

	/**
	 * 打开网页
	 * 
	 * @param list
	 *            JS 项列表
	 * @return 结果码 ResultCode.Success 成功 ResultCode.Exception 异常 ResultCode.UnSupport
	 *         不支持
	 */
	ResultCode openPage(JsItemList list);

	/**
	 * 显示屏幕槽
	 * 
	 * @param m
	 *            JS 模型
	 * @return 结果码 ResultCode.Success 成功 ResultCode.Exception 异常 ResultCode.UnSupport
	 *         不支持
	 */
	ResultCode showScreenSlot(JsScreenSlot m);

	/**
	 * 发送文本消息
	 * 
	 * @param str
	 *            文本
	 * @return 结果码 ResultCode.Success 成功 ResultCode.Exception 异常 ResultCode.UnSupport
	 *         不支持
	 */
	ResultCode notifyString(String str);

	/**
	 * 发送消息
	 * 
	 * @param js_key
	 *            JS 关键字
	 * @param type
	 *            类型
	 * @param subType
	 *            二级类型
	 * @param timeInMs
	 *            时间戳
	 * @return 结果码 ResultCode.Success 成功 ResultCode.Exception 异常 ResultCode.UnSupport
	 *         不支持
	 */
	ResultCode notifyMessage(String js_key, String type, String subType,
			long timeInMs);

	/**
	 * 检查是否已滚动到顶端
	 * 
	 * @return 结果码
	 */
    ResultCode checkScrolledToTop();

	/**
	 * 检查是否已滚动到底端
	 * 
	 * @return 结果码
	 */
    ResultCode checkScrolledToBottom();

	/**
	 * 显示对话框
	 * 
	 * @param m
	 *            JS 模型
	 * @return 结果码 ResultCode.Success 成功 ResultCode.Exception 异常 ResultCode.UnSupport
	 *         不支持
	 */
	ResultCode showDialog(JsScreenSlot m);

	/**
	 * 获取 Activity
	 * 
	 * @return Activity
	 */
	Activity getActivity();

	/**
	 * 获取上下文
	 * 
	 * @return 上下文
	 */
	Context getContext();

	/**
	 * 获取高度
	 * 
	 * @return 像素为单位的高度
	 */
	int getHeight();

	int getGravity();
	
	/**
	 * 获取宽度
	 * 
	 * @return 像素为单位的宽度
	 */
	int getWidth();

	/**
	 * 广告全地址
	 * 
	 * @param conf
	 *            广告配置
	 * @return 地址，失败时为 null
	 */
	String adUrl(JsConfig conf);

	/**
	 * 构建地址
	 * 
	 * @param topic
	 *            话题
	 * @param adid
	 *            广告ID
	 * @return 地址，失败时为 null
	 */
	String buildUrl(String topic, String adid);

	/**
	 * 设置桥监听器
	 * 
	 * @param jsbl
	 *            桥监听器
	 */
	void setBridgeListener(JsBridgeListener jsbl);
}
