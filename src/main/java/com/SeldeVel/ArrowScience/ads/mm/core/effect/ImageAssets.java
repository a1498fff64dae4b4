/*
 * Draws the library's pictures into a new bitmap on every call, so each caller gets its own
 * bitmap. One getter here returns a string.
 */
package com.SeldeVel.ArrowScience.ads.mm.core.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.CipherUtils;

/**
 * The library's pictures, drawn in code: each is one plain shape in a colour of its own.
 */
public class ImageAssets {

	/** The close button: a red circle. */
	public static Bitmap loadCloseBitmap() {
		Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.RED);
		// A radius of 44 around the centre (48, 48) leaves a 4-pixel transparent margin inside the
		// 96-pixel square, so the anti-aliased edge is not clipped.
		new Canvas(bitmap).drawCircle(48, 48, 44, paint);
		return bitmap;
	}

	/** The video's detail icon: a blue square. */
	public static Bitmap loadDetailIcon() {
		Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		return bitmap;
	}

	/** Hidden like EncryptedStrings: the cipher text hands over no value. */
	public static String cacheKeyPrefix() {
		// Returns whatever CipherUtils.decrypt yields for these fixed arguments.
		return CipherUtils.decrypt("", "android", "".getBytes());
	}
}
