/*
 * XORs each byte with seed plus its index and with the key's bytes in turn; since XOR undoes
 * itself, encode and decode share one routine.
 */
package com.SeldeVel.ArrowScience.vendor.mm.libs.common.prefs;

/**
 * Scrambles stored bytes with a key and a seed; decode undoes encode. Null data gives null.
 */
public class Codec {

    public static byte[] encode(byte[] data, String key, int seed) {
        return scramble(data, key, seed);
    }

    public static byte[] decode(byte[] data, String key, int seed) {
        return scramble(data, key, seed);
    }

    private static byte[] scramble(byte[] data, String key, int seed) {
        if (data == null) {
            return null;
        }
        // A null or empty key leaves only the seed mask; getBytes uses the platform's default
        // charset.
        byte[] k = key == null ? new byte[0] : key.getBytes();
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // Only the low byte survives the cast: seed 3 and byte 0x10 at index 2 give 0x10 ^ 5 =
            // 0x15 before the key.
            int b = data[i] ^ (seed + i);
            if (k.length > 0) {
                b ^= k[i % k.length];
            }
            out[i] = (byte) b;
        }
        return out;
    }
}
