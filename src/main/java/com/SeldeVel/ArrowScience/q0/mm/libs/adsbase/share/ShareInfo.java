/*
 * Plain holder of the fields a share needs. Nothing here reads or checks them, so which fields
 * matter follows from shareType, as the field comments give.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share;

/**
 * What one ad offers to share, filled in by the caller of ShareDialog.
 */
public class ShareInfo {
    /** The ad's id; also the WeChat transaction. */
    public String adId;
    /** Image url of the thumb for shareType 0. */
    public String shareKey;
    /** Page url (shareType 0), image url (1) or the text (2). */
    public String url;
    public String title;
    public String description;
    /** Shown once a share was sent. */
    public String toastMessage;
    /** Kept for the WeChat reply of this transaction. */
    public Object sharePayload;
    /** 0 webpage with thumb, 1 image, 2 text. */
    public int shareType;
    /** Bit 0: WeChat moments. */
    public int channels;
}
