/*
 * Encrypts and decrypts texts with AES in CBC mode with PKCS5 padding. The key is the first 16
 * bytes of SHA-256 over the salt and then the key bytes. encrypt makes a random IV, puts it before
 * the ciphertext and Base64-encodes the whole; decrypt reverses that layout, so both sides must
 * use the same salt and key.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of a text under a key and a salt; the result is Base64 text that carries its IV.
 * An empty or null text is given back as it is. A failure gives null.
 */
public class CipherUtils {

    /**
     * Size in bytes of the AES block and the IV, and also the key length taken from the digest,
     * which makes this AES-128.
     */
    private static final int BLOCK = 16;

    public static byte[] newKey() {
        byte[] key = new byte[BLOCK];
        new SecureRandom().nextBytes(key);
        return key;
    }

    public static String encrypt(String text, String salt, byte[] key) {
        if (text == null || text.length() == 0) {
            return text;
        }
        try {
            byte[] iv = newKey();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(salt, key), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(text.getBytes("UTF-8"));
            // The layout is 16 IV bytes followed by the ciphertext. For example, a 5-byte text
            // pads to one 16-byte block, giving 32 bytes before Base64.
            byte[] out = Arrays.copyOf(iv, BLOCK + body.length);
            System.arraycopy(body, 0, out, BLOCK, body.length);
            return new String(ByteCodec.encode(out), "UTF-8");
        } catch (Throwable e) {
            return null;
        }
    }

    public static String decrypt(String text, String salt, byte[] key) {
        if (text == null || text.length() == 0) {
            return text;
        }
        try {
            byte[] in = ByteCodec.decode(text.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Input shorter than 16 bytes throws here and ends as null. So does Base64 that
            // ByteCodec could not decode, since it arrives as null.
            cipher.init(Cipher.DECRYPT_MODE, secretKey(salt, key), new IvParameterSpec(in, 0, BLOCK));
            return new String(cipher.doFinal(in, BLOCK, in.length - BLOCK), "UTF-8");
        } catch (Throwable e) {
            return null;
        }
    }

    private static SecretKeySpec secretKey(String salt, byte[] key) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        if (salt != null) {
            md.update(salt.getBytes("UTF-8"));
        }
        if (key != null) {
            md.update(key);
        }
        // The salt and the key are hashed in that order, and a null salt or key is simply left out
        // of the digest.
        return new SecretKeySpec(Arrays.copyOf(md.digest(), BLOCK), "AES");
    }
}
