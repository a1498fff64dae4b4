/*
 * Streams a source file to a destination path in 8 KB chunks and reports success as a boolean
 * instead of throwing.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.common.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file byte for byte.
 */
public class FileCopier {

    /**
     * False when anything fails; the destination may then hold part of the source.
     */
    public static boolean copy(File source, String destPath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            // FileOutputStream creates or truncates the destination; if opening it fails, only the
            // input stream needs closing below.
            out = new FileOutputStream(destPath);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Throwable e) {
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Throwable e) {
            }
            // The output is closed in its own try, so a failure closing the input cannot leave the
            // output open.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Throwable e) {
            }
        }
    }
}
