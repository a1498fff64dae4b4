/*
 * Stand-in for the WeChat SDK (outside code), only the members the library looks up by reflection.
 */
package com.tencent.mm.sdk.modelmsg;

/**
 * What is shared: a media object (text, image or web page) with its title, description and thumb.
 */
public class WXMediaMessage {
    public Object mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;
}
