/*
 * Returns a fixed encoded icon string; nothing is cached or decoded here.
 */
package com.SeldeVel.ArrowScience.vendor.mm.libs.adsbase.res;

/**
 * Icons of the share targets, as PNG files in ByteCodec text for BitmapLoader.load. Plain
 * placeholders: the moments icon is a green square.
 */
public class ResourceIcons {
    public static String getWeChatIcon() {
        return "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAYAAABXAvmHAAAAQ0lEQVR42u3PMQ0AAAgDsBnC/40ysMBL0qMCmurMZxEQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQuFrOTFYAbrB/kgAAAABJRU5ErkJggg==";
    }
}
