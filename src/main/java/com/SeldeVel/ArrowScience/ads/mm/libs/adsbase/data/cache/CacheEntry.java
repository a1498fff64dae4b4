/*
 * Holds one ad's cached record, keyed by the MD5 hash of its trimmed package name, and turns it to
 * and from a JSON string for the Cacheable store. serialize writes the package name, app ID and
 * token XOR-encrypted with a shared key. The other fields are written as plain values: tag, flags,
 * timestamps, source, label, location, creative fields and extra data. deserialize accepts stored
 * text only when the decrypted package name equals this entry's own. It then restores each field
 * in its own try block, so one bad value does not stop the rest, and rebuilds extra data through
 * the DataResolver given at construction.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.data.cache;

import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.AdsConstants;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsConfig;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.Md5;
import com.SeldeVel.ArrowScience.vendor.mm.libs.common.prefs.Cacheable;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;
import com.SeldeVel.ArrowScience.ads.mm.libs.support.cipher.XorCipher;

import org.json.JSONObject;

/**
 * 广告数据存储体
 */
public class CacheEntry implements Cacheable {

    /**
     * Shared cipher key, read once when the class loads; the same key encrypts in serialize and
     * decrypts in deserialize, so stored entries only match while it stays the same.
     */
    private static final String secretKey = AdsConstants.cipherKey();

    //是否启用预拉取
    private boolean prefetch = false;

    //是否有效
    private boolean valid = true;

    //有效缓存时长 默认半小时
    private long validCacheTimeMs = 30 * 60 * 1000L;

    //缓存时间戳
    private long timestamp;

    //最后访问的系统时间
    private long lastAccess = 0;

    // 缓存键
    private String cacheKey;

    //APP包名
    private String packageName;

    //广告来源
    private String source;

    /**
     * Free-form label; serialized only when non-null, and on load replaced by the stored value or
     * null.
     */
    private String label;

    //应用ID
    private String appId;

    /**
     * Token; stored XOR-encrypted, and left unchanged on load when nothing is stored or decryption
     * yields null.
     */
    private String token;

    /**
     * Tag; written in plain text only when set, and on load the stored value wins, otherwise the
     * current one is kept.
     */
    private String tag;

    /**
     * Enabled flag; starts false and falls back to false on load when absent.
     */
    private boolean enabled;

    /**
     * 额外的数据
     */
    private CacheData extra;
    /**
     * Builds the extra data from stored JSON; when null, deserialize leaves extra as it is.
     */
    private DataResolver resolver;

    /**
     * Location; loaded with an empty string as default rather than null.
     */
    private String location;
    /**
     * Creative content; saved and restored only when isComplete() reports it complete.
     */
    private JsConfig creative;

    /**
     * The package name is trimmed to null first, so null, empty or blank input throws
     * NullPointerException; the key is the hash of the trimmed name, so "com.x " and "com.x" get
     * the same key.
     */
    public CacheEntry(String packageName, DataResolver resolver) {
        this.packageName = StringUtils.trimToNull(packageName);
        if (this.packageName == null) {
            throw new NullPointerException("packageName is null");
        }
        this.cacheKey = Md5.hash(this.packageName);
        this.resolver = resolver;
    }

    /**
     * Last access time as set by callers; persisted, and restored with 0 as default.
     */
    public long getLastAccess() {
        return lastAccess;
    }

    public void setLastAccess(long lastAccess) {
        this.lastAccess = lastAccess;
    }

    public boolean isValid() {
        return this.valid;
    }

    public boolean isPrefetch() {
        return this.prefetch;
    }

    public String getSource() {
        return this.source;
    }

    public String getToken() {
        return this.token;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * 有效缓存时长
     *
     * @return 有效缓存时长（毫秒）
     */
    @Override
    public long getValidCacheTime_ms() {
        // serialize never writes this value, so a reloaded entry reports the default 30 minutes
        // (1,800,000 ms) unless setValidCacheTime is called again.
        return this.validCacheTimeMs;
    }

    @Override
    public String serialize() {
        // Stays null if anything below throws, so callers get null rather than partial JSON.
        String str = null;
        try {
            JSONObject json = new JSONObject();
            // in secret:
            json.put("", XorCipher.encrypt(packageName, secretKey));

            if (appId != null) {
                json.put("", XorCipher.encrypt(appId, secretKey));
            }

            if (token != null) {
                json.put("", XorCipher.encrypt(token, secretKey));
            }

            if (tag != null) {
                json.put("", tag);
            }

            // prefetch and timestamp are always written; timestamp stays 0 unless setTimestamp was
            // called.
            json.put("", prefetch);

            json.put("", timestamp);

            // A failure in extra.toJson() is swallowed so the rest of the entry is still saved.
            if (extra != null) {
                try {
                    JSONObject jsonExtra = extra.toJson();
                    if (jsonExtra != null) {
                        json.put("", jsonExtra);
                    }
                } catch (Throwable e) {
                }
            }

            // An incomplete creative is left out entirely, matching the completeness check on
            // load.
            if (creative != null && creative.isComplete()) {
                try {
                    json.put("", creative.getTitle());
                    json.put("", creative.getSubtitle());
                    json.put("", creative.getIcon());
                    json.put("", creative.getUrl());
                    json.put("", creative.getCount());
                    if (creative.getExtras() != null) {
                        json.put("", creative.getExtras());
                    }
                } catch (Throwable e) {
                }
            }

            // valid, source, lastAccess, location and enabled are put without a null check; with
            // org.json a null string value stores no mapping.
            json.put("", valid);
            json.put("", source);
            json.put("", lastAccess);

            if (label != null) {
                json.put("", label);
            }

            json.put("", location);

            json.put("", enabled);


            str = json.toString();
        } catch (Throwable e) {
        }

        return str;
    }

    @Override
    public String getCacheKey() {
        // Key the prefs store files this entry under; CacheManager.removeEntry hashes a package
        // name the same way to delete it.
        return this.cacheKey;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getLocation() {
        return this.location;
    }

    public JsConfig getCreative() {
        return this.creative;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getLabel() {
        return this.label;
    }

    public CacheData getExtra() {
        return this.extra;
    }

    /**
     * Lifetime in milliseconds reported to the store through getValidCacheTime_ms; kept in memory
     * only.
     */
    public void setValidCacheTime(long validCacheTimeMs) {
        this.validCacheTimeMs = validCacheTimeMs;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    public void setSource(String source) {
        this.source = source;
    }


    public void setLabel(String label) {
        this.label = label;
    }


    /**
     * Trims the ID and turns empty or blank input into null, so serialize skips it; for example "
     * a1 " becomes "a1" and "  " becomes null.
     */
    public void setAppId(String appId) {
        if (appId != null) {
            appId = appId.trim();
            if (appId.length() == 0) {
                appId = null;
            }
        }
        this.appId = appId;
    }


    public void setPrefetch(boolean prefetch) {
        this.prefetch = prefetch;
    }


    public void setToken(String token) {
        this.token = token;
    }


    public void setLocation(String location) {
        this.location = location;
    }


    public void setValid(boolean valid) {
        this.valid = valid;
    }


    public void setExtra(CacheData extra) {
        this.extra = extra;
    }


    public void setCreative(JsConfig creative) {
        this.creative = creative;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }



    @Override
    public boolean deserialize(String str) {
        // Set to true as soon as the package name matches, so the result stays true even if later
        // fields fail to load.
        boolean dataGood = false;
        try {
            // Text that does not parse, or throws while parsing, leaves dataGood false.
            JSONObject json = JsonUtils.parseObject(str);
            if (json != null) {
                String encPackageName = JsonUtils.optString(json, "", null);
                if (encPackageName != null) {
                    String packageName = XorCipher.decrypt(encPackageName, secretKey);
                    // A record stored under this key for a different package name is rejected and
                    // no field is touched.
                    if (packageName != null && this.packageName.equals(packageName)) {
                        dataGood = true;

                        try {
                            String encappId = JsonUtils.optString(json, "", null);
                            if (encappId != null) {
                                String appId = XorCipher.decrypt(encappId, secretKey);
                                if (appId != null) {
                                    // Goes through setAppId so a stored ID is trimmed and
                                    // blank-checked like one set by callers.
                                    setAppId(appId);
                                }
                            }
                        } catch (Throwable e) {
                        }

                        try {
                            String encToken = JsonUtils.optString(json, "", null);
                            if (encToken != null) {
                                String token = XorCipher.decrypt(encToken, secretKey);
                                if (token != null) {
                                    this.token = token;
                                }
                            }
                        } catch (Throwable e) {
                        }

                        // tag, prefetch, valid and timestamp fall back to their current values
                        // when absent, while label, source, lastAccess, location and enabled fall
                        // back to fixed defaults.
                        try {
                            this.tag = JsonUtils.optString(json, "", this.tag);
                        } catch (Throwable e) {
                        }

                        try {
                            this.prefetch = JsonUtils.optBoolean(json, "", this.prefetch);
                        } catch (Throwable e) {
                        }

                        try {
                            this.valid = JsonUtils.optBoolean(json, "", this.valid);
                        } catch (Throwable e) {
                        }

                        try {
                            this.timestamp = JsonUtils.optLong(json, "", this.timestamp);
                        } catch (Throwable e) {
                        }

                        try {
                            this.label = JsonUtils.optString(json, "", null);
                        } catch (Throwable e) {
                        }

                        try {
                            this.source = JsonUtils.optString(json, "", null);

                        } catch (Throwable e) {
                        }

                        try {
                            this.lastAccess = JsonUtils.optLong(json, "", 0L);
                        } catch (Throwable e) {
                        }

                        try {
                            this.location = JsonUtils.optString(json, "", "");
                        } catch (Throwable e) {
                        }

                        try {
                            this.enabled = JsonUtils.optBoolean(json, "", false);
                        } catch (Throwable e) {
                        }

                        // Builds a fresh creative from the stored title, subtitle, icon, URL,
                        // count and extras; it replaces the current one only if complete,
                        // otherwise the previous creative stays.
                        try {
                            String title = JsonUtils.optString(json,
                                    "", null);
                            String desc = JsonUtils.optString(json,
                                    "", null);
                            String icon = JsonUtils.optString(json,
                                    "", null);
                            String imageUrl = JsonUtils.optString(json,
                                    "", null);

                            int orientation = JsonUtils.optInt(json,
                                    "", 0);
                            JsConfig creative = new JsConfig();
                            creative.setTitle(title);
                            creative.setIcon(icon);
                            creative.setSubtitle(desc);
                            creative.setUrl(imageUrl);
                            creative.setCount(orientation);
                            // Extras are parsed in their own try block so a bad extras value does
                            // not drop the rest of the creative.
                            try {
                                JSONObject extra = JsonUtils.parseObject(JsonUtils.optString(
                                        json, "", null));
                                creative.setExtras(extra);
                            } catch (Exception e) {
                            }
                            if (creative.isComplete()) {
                                this.creative = creative;
                            }
                        } catch (Throwable e) {
                        }

                        // The resolver keeps the current extra unless it creates new data that
                        // validates the stored JSON.
                        try {
                            if (resolver != null) {
                                JSONObject jsonExtra = JsonUtils.optJSONObject(json,
                                        "", null);
                                if (jsonExtra != null) {
                                    extra = resolver.resolveData(jsonExtra, extra);
                                }
                            }
                        } catch (Throwable e) {
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }

        return dataGood;
    }
}
