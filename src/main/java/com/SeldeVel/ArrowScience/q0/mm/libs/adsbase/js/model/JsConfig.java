/*
 * Display configuration for an ad: title, subtitle, icon, URL, a count and a JSON object of
 * extras. It is filled through setters or parseJson and written back by toJson. The text setters
 * pass their input through StringUtils.trimToNull, while parseJson stores the parsed strings
 * untrimmed. isComplete requires URL, subtitle and icon but not the title. Parse and serialization
 * errors are swallowed rather than thrown.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model;

import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

import org.json.JSONObject;

public class JsConfig {

    private String title;

    private int count;

    private String subtitle;

    private String icon;

    private String url;

    private JSONObject extras;

    public JSONObject getExtras() {
        return extras;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUrl(String url) {
        this.url = StringUtils.trimToNull(url);
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The index becomes a string key, so index 2 reads key "2", with "" returned when that key is
     * absent. Returns null when extras is null or the lookup throws.
     */
    public String getExtraByIndex(int extraIndex) {
        try {
            if (extras != null) {
                return JsonUtils.optString(extras, "" + extraIndex, "");
            }
        } catch (Exception ignored) {

        }
        return null;
    }

    public void setIcon(String icon) {
        this.icon = StringUtils.trimToNull(icon);
    }

    public String getIcon() {
        return icon;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = StringUtils.trimToNull(subtitle);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = StringUtils.trimToNull(title);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Gives "" in place of a title that StringUtils.isAnyBlank rejects, so callers never receive
     * null from this method.
     */
    public String getTitleOrEmpty() {
        return StringUtils.isAnyBlank(new String[]{title}) ? "" : title;
    }

    /**
     * new JSONObject throws on malformed input, and the catch below swallows it, leaving the
     * fields untouched. Extras arrive as a string and are parsed back into an object, which
     * mirrors how toJson writes them.
     */
    public void parseJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            this.title = JsonUtils.optString(jsonObject, "", null);
            this.subtitle = JsonUtils.optString(jsonObject, "", null);
            this.url = JsonUtils.optString(jsonObject, "", null);
            this.icon = JsonUtils.optString(jsonObject, "", null);
            this.count = JsonUtils.optInt(jsonObject, "", 0);
            this.extras = JsonUtils.parseObject(JsonUtils.optString(jsonObject, "", null));
        } catch (Throwable ignored) {

        }
    }

    public int getCount() {
        return count;
    }

    /**
     * The title and count are not checked, so a config with only URL, subtitle and icon counts as
     * complete.
     */
    public boolean isComplete() {
        return this.url != null && this.subtitle != null && this.icon != null;
    }

    /**
     * Returns null if building fails. Extras are nested as their string form, and parseJson turns
     * that string back into an object through JsonUtils.parseObject.
     */
    public String toJson() {
        String s = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("", title);
            jsonObject.put("", subtitle);
            jsonObject.put("", url);
            jsonObject.put("", icon);
            jsonObject.put("", count);
            if (extras != null) {
                jsonObject.put("", extras.toString());
            }
            s = jsonObject.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return s;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
