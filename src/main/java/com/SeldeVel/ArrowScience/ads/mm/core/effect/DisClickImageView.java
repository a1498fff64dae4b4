/*
 * Draws its own 230×80 picture, white centered text on a plain green fill, and stretches it over
 * the view.
 */
package com.SeldeVel.ArrowScience.ads.mm.core.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * The button of an ad's disclaimer layer, which goes on to the ad. Its picture is a plain green bar
 * with a word.
 */
public class DisClickImageView extends ImageView {

	public DisClickImageView(Context context) {
		super(context);
		Bitmap bitmap = Bitmap.createBitmap(230, 80, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(0, 128, 0));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextSize(40);
		paint.setTextAlign(Paint.Align.CENTER);
		// With CENTER alignment, x 115 is the bitmap's horizontal middle; y 54 is the text
		// baseline.
		new Canvas(bitmap).drawText("Open", 115, 54, paint);
		setImageBitmap(bitmap);
		// FIT_XY stretches the fixed 230×80 picture to whatever size the button is laid out at.
		setScaleType(ScaleType.FIT_XY);
	}
}
