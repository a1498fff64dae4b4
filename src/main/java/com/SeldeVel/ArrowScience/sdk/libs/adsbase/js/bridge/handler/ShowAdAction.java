/*
 * Handles a bridge call that shows one ad in a dialog. It requires a bridge with an Activity,
 * reads screen size and density from DeviceInfo to derive a default placement, builds a
 * JsScreenSlot and passes it to showDialog. The ResultCode maps to 0 for Success, 4 for UnSupport
 * and 3 otherwise, and every precondition failure here, a missing token included, also gives 3. It
 * can preload the ad image. adId, imageKey, requestTag and the application context are kept in
 * fields so the BitmapDownloader callbacks can launch AppLauncher with the loaded bitmap.
 */
package com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.bridge.handler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.download.image.BitmapDownloader;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.result.ResultCode;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action.BaseDataAction;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.loader.PrefixedScriptCache;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.loader.ScriptCache;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsScreenSlot;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.titlebar.TitleBarInfo;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;
import com.SeldeVel.ArrowScience.sdk.libs.common.system.AppLauncher;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.DeviceInfo;

import org.json.JSONObject;

/**
 * 展示广告
 */
public final class ShowAdAction extends BaseDataAction implements com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.listener.ImageLoadListener {

    /**
     * 广告ID
     */
    private String adId;

    /**
     * 广告图片唯一key
     */
    private String imageKey;

    /**
     * 广告请求唯一ID
     */
    private String requestTag;

    /**
     * Application context of the bridge's Activity, set by handle and used by the callbacks to
     * reach BitmapDownloader.
     */
    private Context context;

    /**
     * Returns null if any Throwable escapes, since the outer catch leaves ret unset. The fields
     * are overwritten on each call that reaches them, so a pending image callback is matched
     * against the latest call's imageKey.
     */
    @Override
    protected JSONObject handle(final JsBridge bridge, final JsExecutor request, final JSONObject args) {
        JSONObject ret = null;

        try {
            if (null == bridge) {
                ret = buildResult(3);
            } else {
                final Activity activity = bridge.getActivity();
                if (activity == null) {
                    ret = buildResult(3);
                } else {
                    // The callbacks later receive the application context, not the Activity
                    // itself.
                    this.context = activity.getApplicationContext();
                    if (this.context == null) {
                        ret = buildResult(3);
                    } else {

                        // Screen metrics are read once, up front; they only feed the fallback
                        // width and height computed below.
                        final int screen_width = DeviceInfo.getInstance(activity).getScreenWidth();
                        final int screen_height = DeviceInfo.getInstance(activity).getScreenHeight();
                        final float density = DeviceInfo.getInstance(activity).getDensity();

                        // 广告请求唯一Key
                        final String requestToken = JsonUtils.optString(args, "", null);
                        // A missing token ends the call with code 3.
                        if (requestToken == null) {
                            ret = buildResult(3);
                        } else {
                            // 获取传递过来的JS脚本及相关参数信息
                            final JSONObject params = JsonUtils.optJSONObject(args, "", null);
                            final String jsLoader = JsonUtils.optString(params, "", null);
                            final String jsRenderer = JsonUtils.optString(params, "", null);
                            final String extraLoader = JsonUtils.optString(params, "", null);
                            final String extraRenderer = JsonUtils.optString(params, "", null);
                            final int requestMode = JsonUtils.optInt(args, "", 0);
                            final JSONObject position = JsonUtils.optJSONObject(args, "", null);
                            // -9999 marks a missing left or top. Because it is not positive, the
                            // size fallbacks below take their no-offset branch, and the value is
                            // passed unchanged to the override setters.
                            final int position_left = JsonUtils.optInt(position, "", -9999);
                            final int position_top = JsonUtils.optInt(position, "", -9999);
                            // Used only when the position has no width. With a positive left, the
                            // width fills the screen to the right of it minus 20 * density;
                            // otherwise it is the screen width minus 40 * density. For a 1080 px
                            // screen at density 3, left 60 gives 1080 - 60 - 60 = 960, and no left
                            // gives 1080 - 120 = 960. The cast truncates any fraction.
                            final int position_width = JsonUtils.optInt(position, "",
                                    position_left > 0 ? (int) (screen_width - position_left - 20 * density) : (int) (screen_width - 40 * density));
                            // The same rule applies vertically. On a 1920 px screen at density 3,
                            // top 300 gives 1920 - 300 - 60 = 1560, and no top gives 1920 - 120 =
                            // 1800.
                            final int position_height = JsonUtils.optInt(position, "",
                                    position_top > 0 ? (int) (screen_height - position_top - 20 * density)  : (int) (screen_height - 40 * density));
                            final int adSlotStyle = JsonUtils.optInt(position, "", 0);
                            // Ratio scaling is on only when the field is present and equal to 0;
                            // its default of 1 leaves it off.
                            final boolean scalingSwitch = JsonUtils.optInt(position, "", 1) == 0;
                            // Both ratios default to 0 when the position object lacks them.
                            final double width_ratio = JsonUtils.optDouble(position, "", 0);
                            final double height_ratio = JsonUtils.optDouble(position, "", 0);
                            final String layoutParams = JsonUtils.optString(args, "", null);

                            // 尝试添加JS脚本缓存
                            try {
                                // Scripts are cached under the request token before showDialog
                                // runs; the loader goes to the prefixed cache and the renderer to
                                // the plain one. A cache failure is swallowed.
                                if (jsLoader != null) {
                                    PrefixedScriptCache.getInstance().put(requestToken, jsLoader);
                                }

                                if (jsRenderer != null) {
                                    ScriptCache.getInstance().put(requestToken, jsRenderer);
                                }
                            } catch (Throwable pe) {

                            }

                            // 解析标题栏的数据
                            final int loader_Mode = JsonUtils.optInt(args, "", 0);
                            int titleBarFlags = 0;
                            String titleBarTitle = null;
                            final JSONObject titleBarInfo = JsonUtils.optJSONObject(args, "", null);
                            if (null != titleBarInfo) {
                                titleBarFlags = JsonUtils.optInt(titleBarInfo, "", 0);
                                titleBarTitle = JsonUtils.optString(titleBarInfo, "", null);
                            }

                            // 是否预加载图片
                            final int preload = JsonUtils.optInt(args, "", 0);

                            // adId and imageKey default to empty strings rather than null.
                            this.adId = JsonUtils.optString(args, "", "");
                            this.imageKey = JsonUtils.optString(args, "", "");
                            this.requestTag = requestToken;

                            // 展示广告
                            final JsScreenSlot slot = new JsScreenSlot(bridge.getWidth(), bridge.getHeight());
                            slot.setAppKey(extraLoader);
                            slot.setAppSecret(extraRenderer);
                            slot.setRequestMode(requestMode);
                            // Left and top go to the override setters, and the derived width and
                            // height go to the portrait and landscape size setters, exactly as
                            // read or computed above.
                            slot.setWidthOverride(position_left);
                            slot.setHeightOverride(position_top);
                            slot.setPortraitSize(position_width);
                            slot.setLandscapeSize(position_height);
                            slot.setWidthRatio(width_ratio);
                            slot.setHeightRatio(height_ratio);
                            slot.setSlotStyle(adSlotStyle);
                            slot.setLayoutParams(layoutParams);
                            slot.setRatioEnabled(scalingSwitch);

                            // Mode 0, also the default, uses setExtRequestToken; any other value
                            // uses setRequestToken.
                            if (loader_Mode == 0) {
                                slot.setExtRequestToken(requestToken);
                            } else {
                                slot.setRequestToken(requestToken);
                            }

                            // 处理标题栏的数据
                            if (titleBarFlags != 0) {
                                final TitleBarInfo barInfo = new TitleBarInfo();
                                barInfo.title = titleBarTitle;
                                barInfo.flags = titleBarFlags;
                                slot.setTitleBar(barInfo);
                            }

                            // 预加载图片
                            if (preload == 1) {
                                // The listener is registered before load is called, so a callback
                                // raised during or after load reaches this instance. An Exception
                                // here is swallowed and showDialog still runs.
                                try {
                                    BitmapDownloader.getInstance(this.context).addListener(this);
                                    BitmapDownloader.getInstance(this.context).load(this.imageKey);
                                } catch (final Exception e) {

                                }
                            }

                            // 获取结果
                            final ResultCode result = bridge.showDialog(slot);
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
            }
        } catch (Throwable th) {

        }

        return ret;
    }

    /**
     * Unregisters only when the failed url equals the stored imageKey; failures for other images
     * leave this listener registered.
     */
    @Override
    public void onBitmapFailed(String url) {
        try {
            // 图片加载失败, 移除图片加载监听
            if (this.imageKey != null && this.context != null && this.imageKey.equals(url)) {
                BitmapDownloader.getInstance(this.context).removeListener(this);
            }
        } catch (Throwable ple) {

        }
    }

    /**
     * Ignores keys other than imageKey. On a match it launches AppLauncher with the stored adId,
     * requestTag and the bitmap, then removes itself so a later load of the same key does not
     * launch again.
     */
    @Override
    public void onBitmapLoaded(String key, Bitmap bitmap) {
        try {
            if (this.imageKey != null && this.context != null) {

                if (this.imageKey.equals(key)) {
                    AppLauncher.launch(this.context, this.adId, this.requestTag, bitmap);

                    // 移除图片加载监听
                    BitmapDownloader.getInstance(this.context).removeListener(this);
                }
            }
        } catch (Throwable ple) {

        }
    }
}
