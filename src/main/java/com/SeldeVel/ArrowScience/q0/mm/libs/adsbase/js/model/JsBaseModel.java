/*
 * Base fields shared by the JS models: app key, app secret and path strings, an error message, and
 * a response body whose presence sets a numeric response type. responseType stays 1 until
 * setContent stores non-null content, which makes it 2.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model;

import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

import java.io.Serializable;

public class JsBaseModel implements Serializable {

    private String errorMessage = null;

    private String content;

    /**
     * 1 matches what setContent records for missing content, so a fresh model reads as having no
     * content.
     */
    private int responseType = 1;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The text goes through StringUtils.trimToNull first. A null result stores null and sets type
     * 1; anything else is stored and sets 2. The local starts at 0, but both branches overwrite
     * it, so 0 is never stored.
     */
    public void setContent(String content) {
        this.content = StringUtils.trimToNull(content);
        int responseType = 0;
        if (this.content == null) {
            responseType = 1;
        } else {
            responseType = 2;
        }
        this.responseType = responseType;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    private String appKey;

    private String appSecret;

    private String path;


    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public int getResponseType() {
        return responseType;
    }

    public String getContent() {
        return content;
    }

    public String getPath() {
        return path;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
