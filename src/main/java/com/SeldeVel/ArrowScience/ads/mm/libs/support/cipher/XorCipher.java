/*
 * Obscures text by XOR with a repeating key. encrypt XORs the UTF-8 bytes and then encodes them
 * with ByteCodec. decrypt undoes the encoding and then applies the same XOR, since XOR twice with
 * the same key restores the bytes.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.support.cipher;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.ByteCodec;

/**
 * XOR of the UTF-8 text with the key's bytes, stored as Base64 text. An empty or null text is
 * given back as it is; an empty key leaves the bytes unchanged. A failure gives null.
 */
public class XorCipher {

    public static String encrypt(String text, String key) {
        if (text == null || text.length() == 0) {
            return text;
        }
        try {
            return new String(ByteCodec.encode(xor(text.getBytes("UTF-8"), key)), "UTF-8");
        } catch (Throwable e) {
            return null;
        }
    }

    public static String decrypt(String text, String key) {
        if (text == null || text.length() == 0) {
            return text;
        }
        try {
            return new String(xor(ByteCodec.decode(text.getBytes("UTF-8")), key), "UTF-8");
        } catch (Throwable e) {
            return null;
        }
    }

    private static byte[] xor(byte[] data, String key) throws Exception {
        byte[] k = key == null ? new byte[0] : key.getBytes("UTF-8");
        if (k.length > 0) {
            for (int i = 0; i < data.length; i++) {
                // The key repeats: with key "ab", byte 0 meets 'a', byte 1 meets 'b', and byte 2
                // meets 'a' again. The array is changed in place and returned.
                data[i] ^= k[i % k.length];
            }
        }
        return data;
    }
}
