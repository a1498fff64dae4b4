/*
 * Local record of one native ad request: request code, page URL, the AdEntry, display text, extra,
 * type, timestamp, visibility, enabled flag and a JsConfig. saveState and loadState hand off to
 * toJson and fromJson. Those write and read the AdEntry's unit name, slot and own serialized form,
 * plus the scalar fields and the config's JSON. requestCode and loaded are not part of that JSON,
 * so a restored model keeps whatever values those two held before. isStateValid returns true for
 * every instance.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model;

import com.SeldeVel.ArrowScience.ads.libs.adsbase.model.AdEntry;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.storage.core.model.Persistable;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;

import org.json.JSONObject;

/**
 * <p>
 * 原生调用广告的本地数据
 *
 */
public class JsModel implements Persistable {

    /**
     * 请求码
     */
    private String requestCode;

    /**
     * 当前请求的URL
     */
    private String pageUrl;

    /**
     * 当前请求的广告
     */
    private AdEntry adItem;

    /**
     * 当前广告显示的标题
     */
    private String title;

    /**
     * 当前广告显示的详情
     */
    private String description;

    /**
     * 扩展内容
     */
    private String extra;

    /**
     * 广告类型
     */
    private int type;

    private long timestamp;

    private boolean visible;

    /**
     * Defaults to true, the same default fromJson uses when the value is missing.
     */
    private boolean enabled = true;
    /**
     * 当前请求后缓存的配置信息
     */
    private JsConfig config;

    /**
     * 是否已加载
     */
    private boolean loaded;

    /**
     * 序列化
     */
    @Override
    public String saveState() {
        return toJson();
    }

    /**
     * Precondition: adItem and config must be non-null. Both are dereferenced outside putSafely's
     * try, so a null one throws NullPointerException out of toJson.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        putSafely(jsonObject,"".trim()+"", this.adItem.getUnitName());
        putSafely(jsonObject,"".trim()+"", this.adItem.getSlot());
        putSafely(jsonObject,"",this.adItem.serialize());
        putSafely(jsonObject,"", this.type);
        putSafely(jsonObject,"", this.pageUrl);
        putSafely(jsonObject,"", this.title);
        putSafely(jsonObject,"", this.description);
        putSafely(jsonObject,"", this.timestamp);
        putSafely(jsonObject,"", this.extra);
        putSafely(jsonObject,"", this.visible);
        putSafely(jsonObject,"", this.enabled);
        putSafely(jsonObject,"", this.config.toJson());
        return jsonObject.toString();
    }

    /**
     * Drops any single value whose put throws, so one bad field does not stop the remaining fields
     * from being written.
     */
    private void putSafely(JSONObject jsonObject, String s, Object o) {
        try {
            jsonObject.put(s, o);
        } catch (Throwable ignored) {

        }
    }

    @Override
    public boolean isStateValid() {
        return true;
    }

    /**
     * 反序列化
     */
    @Override
    public void loadState(String json) {
        fromJson(json);
    }

    /**
     * adItem is rebuilt from the unit name (default "") and slot (default 0) and then fed its
     * serialized form. A failure there is caught, so the scalar fields below still load. Input
     * that parseObject cannot parse leaves the whole model unchanged.
     */
    public void fromJson(String json) {
        JSONObject jsonObject = JsonUtils.parseObject(json);
        if (jsonObject != null) {
            try {
                String unitName = JsonUtils.optString(jsonObject, "".trim() + "", "");
                int slot = JsonUtils.optInt(jsonObject,"".trim()+"",0);
                this.adItem = new AdEntry(unitName, slot);
                String serialize = JsonUtils.optString(jsonObject, "", null);
                this.adItem.deserialize(serialize);
            } catch (Throwable ignored) {

            }
            this.type = JsonUtils.optInt(jsonObject, "", 0);
            this.pageUrl = JsonUtils.optString(jsonObject, "", null);
            this.title = JsonUtils.optString(jsonObject, "", null);
            this.description = JsonUtils.optString(jsonObject, "", null);
            this.timestamp = JsonUtils.optLong(jsonObject, "", 0L);
            this.extra = JsonUtils.optString(jsonObject, "", null);
            // visible and enabled both default to true when absent.
            this.visible = JsonUtils.optBoolean(jsonObject, "", true);
            this.enabled = JsonUtils.optBoolean(jsonObject, "", true);
            try {
                // A fresh JsConfig replaces the old one before parsing. A missing or bad config
                // string therefore leaves an empty config, because parseJson swallows its own
                // errors, instead of keeping the previous one.
                this.config = new JsConfig();
                String configs = JsonUtils.optString(jsonObject, "", null);
                this.config.parseJson(configs);
            } catch (Throwable ignored) {

            }
        }

    }

    /**
     * Leaves adItem and config null; set both before calling toJson or saveState.
     */
    public JsModel() {

    }


    public void setType(int adType) {
        this.type = adType;
    }


    public void setTimestamp(long time) {
        this.timestamp = time;
    }

    public void setAdItem(AdEntry adItem) {
        this.adItem = adItem;
    }

    public void setConfig(JsConfig config) {
        this.config = config;
    }


    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getDescription() {
        return description;
    }

    public boolean isVisible() {
        return visible;
    }

    public AdEntry getAdItem() {
        return adItem;
    }

    public JsConfig getConfig() {
        return config;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
