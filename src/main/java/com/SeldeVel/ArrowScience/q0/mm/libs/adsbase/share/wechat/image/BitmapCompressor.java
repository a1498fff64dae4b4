/*
 * Turns a Bitmap into compressed bytes that fit under a size limit. compressToLimit optionally
 * scales the bitmap, then calls compressBitmap at falling quality until a result is smaller than
 * the limit. compressThumbnailPng and compressJpeg are fixed presets of it.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share.wechat.image;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapCompressor {

    public static byte[] compressThumbnailPng(Bitmap bitmap) {
        // Scales to 120x120 and requires a result under 32768 bytes.
        return compressToLimit(bitmap, 120,
                120, 32768,
                Bitmap.CompressFormat.PNG);
    }

    public static byte[] compressToLimit(Bitmap bitmap, int width, int height,
                                         int sizeLimit, Bitmap.CompressFormat format) {
        byte[] data = null;

        try {
            if (bitmap != null) {
                prepareBitmap(bitmap);

                // first for scale
                if (width != 0 && height != 0) {
                    // A zero in either dimension skips scaling, which is how compressJpeg keeps
                    // the original size.
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
                prepareBitmap(bitmap);

                // lower the quality step by step until the result fits the limit
                int try_times = 1;
                byte[] tmp;
                // Tries quality 100, 90 and so on down to 10, which is ten attempts. A null result
                // skips that step. The bound is strict: a 32768-byte result fails the thumbnail
                // limit. If nothing fits, or anything throws, the method returns null.
                for (int quality = 100; quality > 0; quality -= 10) {
                    tmp = compressBitmap(bitmap, quality, format, false);
                    if (tmp == null) {
                        continue;
                    }

                    try_times++;
                    if (tmp.length < sizeLimit) {
                        data = tmp;
                        break;
                    }
                }
            }
        } catch (Throwable t1) {
        }

        return data;
    }

    public static byte[] compressJpeg(Bitmap bitmap) {
        // No scaling, with a limit of 10485760 bytes (10 MiB).
        return compressToLimit(bitmap, 0, 0, 10485760,
                Bitmap.CompressFormat.JPEG);
    }

    private static void prepareBitmap(Bitmap bitmap) {
    }

    /**
     * Returns null if compress throws. With recycle true the bitmap is recycled in finally, even
     * on failure; compressToLimit passes false so it can compress the same bitmap on every pass.
     */
    public static byte[] compressBitmap(Bitmap bitmap, int quality,
                                        Bitmap.CompressFormat format, boolean recycle) {
        byte[] data = null;
        ByteArrayOutputStream baos = null;

        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(format, quality, baos);
            data = baos.toByteArray();
        } catch (Exception e) {
        } finally {
            try {
                if (recycle && bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (Exception e) {
            }
        }

        return data;
    }
}
