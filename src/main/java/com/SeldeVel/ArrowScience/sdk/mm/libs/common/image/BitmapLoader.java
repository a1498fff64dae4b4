/*
 * Turns Base64 text, decoded through ByteCodec, into a Bitmap with BitmapFactory. It can also
 * build a NinePatchDrawable by pairing that bitmap with a chunk decoded the same way.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.ByteCodec;

/**
 * Builds images from image files (PNG, JPEG ...) carried as text through ByteCodec.
 */
public class BitmapLoader {

    /**
     * Null when the text is missing or holds no image.
     */
    public static Bitmap load(String data) {
        byte[] bytes = data == null ? null : ByteCodec.decode(data.getBytes());
        // Empty bytes are rejected before decoding, and BitmapFactory itself gives null for bytes
        // that aren't an image.
        return bytes == null || bytes.length == 0 ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The image with its nine-patch chunk (also ByteCodec text); null when either is missing.
     */
    public static NinePatchDrawable loadNinePatch(Context context, String image, String chunk) {
        Bitmap bitmap = load(image);
        byte[] chunkBytes = chunk == null ? null : ByteCodec.decode(chunk.getBytes());
        if (bitmap == null || chunkBytes == null || chunkBytes.length == 0) {
            return null;
        }
        // The empty Rect gives zero padding, and the source name in the last argument is left
        // null.
        return new NinePatchDrawable(context.getResources(), bitmap, chunkBytes, new Rect(), null);
    }
}
