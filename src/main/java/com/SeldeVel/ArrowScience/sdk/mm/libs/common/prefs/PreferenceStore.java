/*
 * Reads string values from a PrefsStore under a name prefix, so several named stores can share one
 * backing store.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.prefs;

import com.SeldeVel.ArrowScience.ads.mm.libs.common.prefs.PrefsStore;

/**
 * A named part of a PrefsStore: its keys are kept under the name.
 */
public class PreferenceStore {

    private final String name;
    private final PrefsStore store;

    public PreferenceStore(String name, PrefsStore store) {
        this.name = name;
        this.store = store;
    }

    public String getString(String key, String defaultValue) {
        // The name and the key are joined without a separator, e.g. name "ad_" and key "id" look
        // up "ad_id"; a null store always gives the default.
        return store == null ? defaultValue : store.get(name + key, defaultValue);
    }
}
