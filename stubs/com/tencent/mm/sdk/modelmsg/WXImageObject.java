/*
 * Stand-in for the WeChat SDK (outside code), only the members the library looks up by reflection.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject {
    public byte[] imageData;

    /** An image of 1 byte to 10 MB. */
    public boolean checkArgs() {
        return imageData != null && imageData.length > 0 && imageData.length <= 10485760;
    }
}
