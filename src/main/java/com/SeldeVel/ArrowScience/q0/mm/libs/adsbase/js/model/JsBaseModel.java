package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model;

import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

import java.io.Serializable;

public class JsBaseModel implements Serializable {

    private String errorMessage = null;

    private String displayName;

    private int status = 1;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setPath(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setContent(String displayName) {
        this.displayName = StringUtils.trimToNull(displayName);
        int displayStatus = 0;
        if (this.displayName == null) {
            displayStatus = 1;
        } else {
            displayStatus = 2;
        }
        this.status = displayStatus;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    private String appKey;

    private String appSecret;

    private String sdkVersion;


    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public int getResponseType() {
        return status;
    }

    public String getContent() {
        return displayName;
    }

    public String getPath() {
        return sdkVersion;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
