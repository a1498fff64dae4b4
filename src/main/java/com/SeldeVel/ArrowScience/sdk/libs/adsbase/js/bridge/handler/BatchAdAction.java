/*
 * Turns a JavaScript bridge call that carries an array of ad requests into one list of ad slots,
 * then asks the bridge to open that list as a page. handle first checks that a bridge and its
 * Activity exist. It then reads the array and builds one JsAdSlot for each entry that is a JSON
 * object. Any loader and renderer scripts are cached under each entry's request token. Finally it
 * calls openPage once with the whole list and maps the ResultCode to 0 for Success, 4 for
 * UnSupport and 3 for anything else; a missing array or token gives 2.
 */
package com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.bridge.handler;

import android.app.Activity;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.result.ResultCode;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action.BaseDataAction;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.loader.PrefixedScriptCache;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.loader.ScriptCache;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsAdSlot;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsItemList;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.titlebar.TitleBarInfo;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 批量请求广告
 */
public final class BatchAdAction extends BaseDataAction {

    /**
     * Returns the object built by buildResult, or null when any Throwable escapes the body,
     * because the outer catch swallows it and ret is never assigned. Each failure branch sets ret
     * and falls through to the single return, except a missing request token, which returns at
     * once.
     */
    @Override
    protected JSONObject handle(final JsBridge bridge, final JsExecutor request, final JSONObject args) {
        JSONObject ret = null;

        try {
            if (null == bridge) {
                // Without a bridge there is no Activity, size or openPage to use, so the call ends
                // with code 3.
                ret = buildResult(3);
            } else {
                // 首先判断Activity对象是否存在
                final Activity act = bridge.getActivity();
                if (act == null) {
                    ret = buildResult(3);
                } else {

                    // 广告请求数组,获取失败时返回参数错误
                    final JSONArray requestTokens = JsonUtils.optJSONArray(args, "", null);
                    if (requestTokens == null) {
                        ret = buildResult(2);
                    } else {

                        // 填充批量数据
                        final JsItemList items = new JsItemList();
                        // The list name is optional; setName is only called when one is present.
                        final String listName = JsonUtils.optString(args, "", null);
                        if (listName != null) {
                            items.setName(listName);
                        }

                        // 逐个添加进行解析
                        for (int idx = 0; idx < requestTokens.length(); idx++) {
                            final JSONObject json = JsonUtils.optJSONObjectAt(requestTokens, idx, null);
                            if (null != json) {
                                // 广告请求唯一Key
                                final String requestToken = JsonUtils.optString(json, "", null);
                                // One entry without a token aborts the whole batch with code 2.
                                // Slots already built for earlier entries are discarded and
                                // openPage is never called.
                                if (requestToken == null) {
                                    // 请求token为空,说明传入数据异常,直接退出
                                    return buildResult(2);
                                }

                                // 获取传递过来的JS脚本及相关参数信息
                                final JSONObject params = JsonUtils.optJSONObject(json, "", null);
                                final String jsLoader = JsonUtils.optString(params, "", null);
                                final String jsRenderer = JsonUtils.optString(params, "", null);
                                final String loaderParams = JsonUtils.optString(params, "", null);
                                final String renderParams = JsonUtils.optString(params, "", null);
                                final int requestMode = JsonUtils.optInt(json, "", 0);
                                final JSONObject position = JsonUtils.optJSONObject(json, "", null);
                                // Without a position object the slot style falls back to 0.
                                final int adSlotStyle = (position != null ? JsonUtils.optInt(position, "", 0) : 0);
                                // slotName defaults to an empty string rather than null, so
                                // setPath never receives null.
                                final String slotName = JsonUtils.optString(json, "", "");
                                final String layoutParams = JsonUtils.optString(json, "", null);

                                // 尝试添加JS脚本缓存
                                try {
                                    // Scripts are cached under the request token before openPage
                                    // runs, so they are in place when the page opens. The loader
                                    // goes to the prefixed cache and the renderer to the plain
                                    // one. A cache failure is swallowed and the slot is still
                                    // built.
                                    if (jsLoader != null) {
                                        PrefixedScriptCache.getInstance().put(requestToken, jsLoader);
                                    }

                                    if (jsRenderer != null) {
                                        ScriptCache.getInstance().put(requestToken, jsRenderer);
                                    }
                                } catch (Throwable pe) {

                                }

                                // 解析标题栏的数据
                                final int loader_Mode = JsonUtils.optInt(json, "", 0);
                                int titleBarFlags = 0;
                                String titleBarTitle = null;
                                final JSONObject titleBarInfo = JsonUtils.optJSONObject(json, "", null);
                                if (null != titleBarInfo) {
                                    titleBarFlags = JsonUtils.optInt(titleBarInfo, "", 0);
                                    titleBarTitle = JsonUtils.optString(titleBarInfo, "", null);
                                }

                                // 填充广告栏数据
                                final JsAdSlot slot = new JsAdSlot(bridge.getWidth(), bridge.getHeight());
                                slot.setPath(slotName);
                                slot.setLayoutParams(layoutParams);
                                slot.setAppKey(loaderParams);
                                slot.setAppSecret(renderParams);
                                slot.setRequestMode(requestMode);
                                slot.setSlotStyle(adSlotStyle);

                                // 处理标题栏的数据
                                if (titleBarFlags != 0) {
                                    final TitleBarInfo barInfo = new TitleBarInfo();
                                    barInfo.title = titleBarTitle;
                                    barInfo.flags = titleBarFlags;
                                    slot.setTitleBar(barInfo);
                                }

                                // 设置加载方式
                                if (loader_Mode == 0) {
                                    slot.setExtRequestToken(requestToken);
                                } else {
                                    slot.setRequestToken(requestToken);
                                }
                                items.addItem(slot);
                            }
                        }

                        // 执行加载方法
                        final ResultCode result = bridge.openPage(items);
                        switch (result) {
                            case UnSupport:
                                ret = buildResult(4);
                                break;
                            case Success:
                                ret = buildResult(0);
                                break;
                            default:
                                ret = buildResult(3);
                                break;
                        }
                    }
                }
            }
        } catch (Throwable th) {

        }

        return ret;
    }
}
