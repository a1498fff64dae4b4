/*
 * Static helpers: scaleFile decodes a file in two passes, first reading only its size and then
 * decoding at a reduced sample size; compress writes a bitmap out as PNG bytes.
 */
package com.SeldeVel.ArrowScience.ads.mm.core.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;

/**
 * Decodes ad pictures no larger than the screen needs, and packs them into bytes.
 */
public class BitmapScaler {

	/**
	 * Decodes the file at a power-of-two sample size, at most maxSample, that brings its longer
	 * side down to the screen's; null when the file does not decode.
	 */
	public static BitmapDrawable scaleFile(Context context, String path, int maxSample) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, the first decode fills only outWidth and outHeight and
		// allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int screen = Math.max(metrics.widthPixels, metrics.heightPixels);
		int sample = 1;
		// Doubles while the next size is within maxSample and the longer side is still above the
		// screen's. For a 4000×3000 file, a 1920 screen and maxSample 8: 4000 > 1920 gives 2, 2000
		// > 1920 gives 4, 1000 stops, so sample is 4.
		while (sample * 2 <= maxSample && Math.max(options.outWidth, options.outHeight) / sample > screen) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	/** PNG bytes of the bitmap, which is recycled afterwards when recycle is set. */
	public static byte[] compress(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (recycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}
}
