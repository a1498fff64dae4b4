/*
 * Turns a bridge request into a JsScreenSlot and asks the bridge to show it. handle reads screen
 * metrics from DeviceInfo and requires a request token. It caches any loader and renderer scripts
 * under that token and derives a default slot size from the screen size minus a density-scaled
 * margin. It then copies all values into the slot and maps showScreenSlot's status to 4, 0 or 3.
 * Any throwable yields null.
 */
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
    protected JSONObject handle(JsBridge bridge, JsExecutor request, JSONObject data) {

        JSONObject ret = null;

        try {

            if (bridge == null) {
                return this.buildResult(3);
            }

            // Width and height are screen sizes from DeviceInfo; the density d scales the margins
            // used below.
            int width = DeviceInfo.getInstance(bridge.getContext()).getScreenWidth();
            int height = DeviceInfo.getInstance(bridge.getContext()).getScreenHeight();

            float d = DeviceInfo.getInstance(bridge.getContext()).getDensity();

            String requestToken = JsonUtils.optString(data, "", null);
            // A missing token ends the call with 3 before any script is cached, because the caches
            // are keyed by this token.
            if (requestToken == null) {
                return this.buildResult(3);
            }

            JSONObject params = JsonUtils.optJSONObject(data, "", null);

            String jsLoader = JsonUtils.optString(params, "", null);
            String jsRenderer = JsonUtils.optString(params, "", null);

            String appKey = JsonUtils.optString(params, "", null);
            String appSecret = JsonUtils.optString(params, "", null);

            String layoutParams = JsonUtils.optString(data, "", null);

            // Each script is cached only when present and keyed by the request token. A caching
            // error is swallowed so the slot is still built and shown.
            try {
                if (jsLoader != null) {
                    PrefixedScriptCache.getInstance().put(requestToken, jsLoader);
                }
                if (jsRenderer != null) {
                    ScriptCache.getInstance().put(requestToken, jsRenderer);
                }
            } catch (Throwable e) {
                // 缓存失败不影响展示
            }

            int requestMode = JsonUtils.optInt(data, "", 0);

            JSONObject position = JsonUtils.optJSONObject(data, "", null);

            // -9999 marks an absent left or top; any value not above 0, including this one,
            // selects the fallback margin below.
            int left = JsonUtils.optInt(position, "", -9999);
            int top = JsonUtils.optInt(position, "", -9999);
            int ad_width_padding = 20;
            int ad_height_padding = 20;
            // Example with width 1080 and d 3.0: left 100 gives 1080 - 100 - 20*3 = 920, and no
            // left gives 1080 - 40*3 = 960. The float result is truncated by the int cast. Height
            // is derived the same way from top.
            int defaultWidth = left > 0 ? (int) (width - left - ad_width_padding * d) : (int) (width - 40 * d);
            int defaultHeight = top > 0 ? (int) (height - top - ad_height_padding * d)
                : (int) (height - 40 * d);
            // These derived sizes apply only when position gives no explicit width or height.
            int slotWidth = JsonUtils.optInt(position, "", defaultWidth);
            int slotHeight = JsonUtils.optInt(position, "", defaultHeight);

            int slotStyle = JsonUtils.optInt(position, "", 0);

            // Ratio sizing is on only when the value read is 0; the default of 1 leaves it off.
            boolean ratioEnabled = JsonUtils.optInt(position, "", 1) == 0;

            // Both ratios default to 0 when absent.
            double widthRatio = JsonUtils.optDouble(position, "", 0d);
            double heightRatio = JsonUtils.optDouble(position, "", 0d);

            // The slot starts from the bridge's own width and height, not from the screen size
            // read above.
            JsScreenSlot slot = new JsScreenSlot(bridge.getWidth(), bridge.getHeight());
            slot.setAppKey(appKey);
            slot.setAppSecret(appSecret);
            slot.setRequestToken(requestToken);
            slot.setRequestMode(requestMode);
            // left and top are passed as read, so an absent value reaches the slot as -9999.
            slot.setWidthOverride(left);
            slot.setHeightOverride(top);
            // slotWidth goes to the portrait size and slotHeight to the landscape size.
            slot.setPortraitSize(slotWidth);
            slot.setLandscapeSize(slotHeight);
            slot.setWidthRatio(widthRatio);
            slot.setHeightRatio(heightRatio);
            slot.setSlotStyle(slotStyle);
            slot.setLayoutParams(layoutParams);
            slot.setRatioEnabled(ratioEnabled);

            // The status is mapped as in the scroll-state actions: UnSupport gives 4, Success
            // gives 0 and any other value gives 3.
            switch (bridge.showScreenSlot(slot)) {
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
