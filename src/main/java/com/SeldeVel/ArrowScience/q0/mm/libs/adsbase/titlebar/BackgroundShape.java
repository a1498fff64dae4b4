/*
 * Paints the logo badge background: a rounded rectangle inset by owner.inset in a fixed
 * translucent color, then a white rounded rectangle from the origin drawn over it, both with 9 px
 * corners. Sizes are read from the logo view on every draw, so the shape follows the view's
 * current size.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.titlebar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

class BackgroundShape extends Shape {

	final LogoLayoutListener owner;

	BackgroundShape(LogoLayoutListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#55E89D04"));
		paint.setStrokeWidth(3);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		RectF r = new RectF(owner.inset, owner.inset, owner.owner.logoView
				.getWidth()
				- owner.inset + 5, owner.owner.logoView.getHeight() - owner.inset + 0.5f);
		canvas.drawRoundRect(r, 9, 9, paint);
		paint.setStrokeWidth(1);
		paint.setColor(Color.WHITE);
		RectF r2 = new RectF(0, 0, owner.owner.logoView.getWidth()
				- owner.inset, owner.owner.logoView.getHeight() - owner.inset);
		canvas.drawRoundRect(r2, 9, 9, paint);
	}
}
