/*
 * Computes MD5 digests and formats them as 32 lower-case hex digits. hash, encode and digest all
 * give the same result for a text, while getFileMd5 streams a file in 8 KB chunks. Any exception,
 * including a missing file, gives null.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * MD5 as 32 lower-case hex digits: of a text's UTF-8 bytes (null for null) or of a file's bytes
 * (null when it cannot be read).
 */
public class Md5 {

    public static String hash(String text) {
        if (text == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return hex(md.digest(text.getBytes("UTF-8")));
        } catch (Throwable e) {
            return null;
        }
    }

    public static String encode(String text) {
        return hash(text);
    }

    public static String digest(String text) {
        return hash(text);
    }

    public static String getFileMd5(File file) {
        InputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                md.update(buffer, 0, n);
            }
            return hex(md.digest());
        } catch (Throwable e) {
            return null;
        } finally {
            // Closed in finally so the file is released on every path, including a failed read.
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    private static String hex(byte[] digest) {
        // BigInteger with signum 1 reads the digest as unsigned. %032x restores the leading zeros
        // that BigInteger drops, so a digest starting with byte 0x0a still prints as "0a...".
        return String.format("%032x", new BigInteger(1, digest));
    }
}
