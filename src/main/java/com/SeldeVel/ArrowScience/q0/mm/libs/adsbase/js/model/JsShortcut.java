/*
 * Plain holder for a web shortcut's URL, icon URL, label, package name, description, id and
 * channel. Each setter passes its input through StringUtils.trimToNull. setLabel differs from the
 * others: when trimming yields null, it keeps the current label instead of clearing it.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model;

import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

public class JsShortcut {

    private String url;

    private String iconUrl;

    /**
     * Stays in place until setLabel receives text that trims to non-null.
     */
    private String label = "网页快捷方式";

    private String packageName;

    private String description;

    private String shortcutId;

    private String channel;

    public String getLabel() {
        return label;
    }

    /**
     * If trimToNull throws, the catch falls through and the raw argument is stored unchanged.
     */
    public void setLabel(String label) {
        try {
            label = StringUtils.trimToNull(label);
            if (label == null) {
                return;
            }
        } catch (Throwable throwable) {
            //NO_OP;
        }
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = StringUtils.trimToNull(url);
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = StringUtils.trimToNull(iconUrl);
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = StringUtils.trimToNull(packageName);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = StringUtils.trimToNull(description);
    }

    public String getShortcutId() {
        return shortcutId;
    }

    public void setShortcutId(String shortcutId) {
        this.shortcutId = StringUtils.trimToNull(shortcutId);
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = StringUtils.trimToNull(channel);
    }

    /**
     * Checks for a non-null, non-empty value; setUrl has already trimmed the URL.
     */
    public boolean hasUrl() {
        return this.url != null && url.length() > 0;
    }

}
