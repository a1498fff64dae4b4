/*
 * Wraps Android Base64 with NO_WRAP, so encoded output has no line breaks. A null input or a
 * decode exception becomes null instead of being thrown.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto;

import android.util.Base64;

/**
 * Base64 for bytes that are stored as text. Null or undecodable input gives null.
 */
public class ByteCodec {

    public static byte[] encode(byte[] data) {
        return data == null ? null : Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] data) {
        try {
            return data == null ? null : Base64.decode(data, Base64.NO_WRAP);
        } catch (Throwable e) {
            return null;
        }
    }
}
