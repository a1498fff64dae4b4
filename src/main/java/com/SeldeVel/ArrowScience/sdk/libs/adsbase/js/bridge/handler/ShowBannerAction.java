package com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.bridge.handler;

import com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.base.action.BaseDataAction;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.loader.PrefixedScriptCache;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.loader.ScriptCache;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsScreenSlot;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.DeviceInfo;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;

import org.json.JSONObject;

public final class ShowBannerAction extends BaseDataAction {

    @Override
    protected JSONObject handle(JsBridge webRequest, JsExecutor request, JSONObject data) {

        JSONObject ret = null;

        try {

            if (webRequest == null) {
                return this.buildResult(3);
            }

            int width = DeviceInfo.getInstance(webRequest.getContext()).getScreenWidth();
            int height = DeviceInfo.getInstance(webRequest.getContext()).getScreenHeight();

            float d = DeviceInfo.getInstance(webRequest.getContext()).getDensity();

            String ad_id = JsonUtils.optString(data, "", (String) null);
            if (ad_id == null) {
                return this.buildResult(3);
            }

            JSONObject o = JsonUtils.optJSONObject(data, "", (JSONObject) null);

            String ssid = JsonUtils.optString(o, "", (String) null);
            String script = JsonUtils.optString(o, "", (String) null);

            String app_key = JsonUtils.optString(o, "", (String) null);
            String app_secret = JsonUtils.optString(o, "", (String) null);

            String app_name = JsonUtils.optString(data, "", (String) null);

            try {
                if (ssid != null) {
                    PrefixedScriptCache.getInstance().put(ad_id, ssid);
                }
                if (script != null) {
                    ScriptCache.getInstance().put(ad_id, script);
                }
            } catch (Throwable e) {
                // 缓存失败不影响展示
            }

            int frequency = JsonUtils.optInt(data, "", 0);

            JSONObject scale = JsonUtils.optJSONObject(data, "", (JSONObject) null);

            int ad_width = JsonUtils.optInt(scale, "", -9999);
            int ad_height = JsonUtils.optInt(scale, "", -9999);
            int ad_width_padding = 20;
            int ad_height_padding = 20;
            int new_width = ad_width > 0 ? (int) (width - ad_width - ad_width_padding * d) : (int) (width - 40 * d);
            int new_height = ad_height > 0 ? (int) (height - ad_height - ad_height_padding * d)
                : (int) (height - 40 * d);
            int new_left = JsonUtils.optInt(scale, "", new_width);
            int new_top = JsonUtils.optInt(scale, "", new_height);

            int color = JsonUtils.optInt(scale, "", 0);

            boolean hide_button = JsonUtils.optInt(scale, "", 1) == 0;

            double offset_x_row = JsonUtils.optDouble(scale, "", 0d);
            double offset_y_row = JsonUtils.optDouble(scale, "", 0d);

            JsScreenSlot mSlot = new JsScreenSlot(webRequest.getWidth(), webRequest.getHeight());
            mSlot.setAppKey(app_key);
            mSlot.setAppSecret(app_secret);
            mSlot.setRequestToken(ad_id);
            mSlot.setRequestMode(frequency);
            mSlot.setWidthOverride(ad_width);
            mSlot.setHeightOverride(ad_height);
            mSlot.setPortraitSize(new_left);
            mSlot.setLandscapeSize(new_top);
            mSlot.setWidthRatio(offset_x_row);
            mSlot.setHeightRatio(offset_y_row);
            mSlot.setSlotStyle(color);
            mSlot.setLayoutParams(app_name);
            mSlot.setRatioEnabled(hide_button);

            switch (webRequest.showScreenSlot(mSlot)) {
                case UnSupport:
                    ret = this.buildResult(4);
                    break;
                case Success:
                    ret = this.buildResult(0);
                    break;
                default:
                    ret = this.buildResult(3);
                    break;
            }

        } catch (Throwable e) {
            ret = null;
        }

        return ret;

    }

}
