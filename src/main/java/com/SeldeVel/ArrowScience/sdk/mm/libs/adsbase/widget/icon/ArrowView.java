/*
 * Custom View that draws a left-pointing white arrow from three anti-aliased lines: two head
 * strokes meeting at the left middle, and a horizontal shaft. It asks for a 20 dp square, adjusted
 * by the parent's measure spec. It draws inside the largest top-left square that fits the padded
 * area. Line ends are shifted by offsets derived from the stroke width and cos 45 degrees.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.widget.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.view.View;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.DisplayUtils;

public class ArrowView extends View {
	private Context context;
	private Paint paint;
	/**
	 * Line thickness in pixels (2 dp through DisplayUtils); it also sets the end offsets in
	 * onDraw.
	 */
	private int strokeWidth;

	public ArrowView(Context context) {
		super(context);
		this.context = context;
		strokeWidth = DisplayUtils.dipToPx(this.context, 2.0f);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Style.FILL_AND_STROKE);
		paint.setColor(Color.WHITE);
	}

	/**
	 * EXACTLY uses the parent's size; AT_MOST adds the horizontal padding and caps the result at
	 * the spec size; UNSPECIFIED returns the desired width without padding. E.g. desired 60 with
	 * padding 10 per side under AT_MOST 70 gives 80, capped to 70.
	 */
	protected int resolveWidth(int measuredWidth, int widthMeasureSpec) {
		int result = measuredWidth;
		int specMode = MeasureSpec.getMode(widthMeasureSpec);
		int specSize = MeasureSpec.getSize(widthMeasureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else if (specMode == MeasureSpec.AT_MOST) {
			result = measuredWidth;
			result += getPaddingLeft() + getPaddingRight();
			if (result > specSize) {
				result = specSize;
			}
		}
		return result;
	}
	
	/**
	 * Same rules as resolveWidth, using the vertical padding.
	 */
	protected int resolveHeight(int measuredHeight, int heightMeasureSpec) {
		int result = measuredHeight;
		int specMode = MeasureSpec.getMode(heightMeasureSpec);
		int specSize = MeasureSpec.getSize(heightMeasureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else if (specMode == MeasureSpec.AT_MOST) {
			result = measuredHeight;
			result += getPaddingTop() + getPaddingBottom();
			if (result > specSize) {
				result = specSize;
			}
		}
		return result;
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		int l = getPaddingLeft();
		int t = getPaddingTop();
		int r = getMeasuredWidth() - getPaddingRight();
		int b = getMeasuredHeight() - getPaddingBottom();
		int w = r - l;
		int h = b - t;
		int squareSize = 0;
		// Shrinks the box to a square on the shorter side, anchored top-left; e.g. 100x60 content
		// gives a 60 px square with r = l + 60.
		if (w >= h) {
			squareSize = h;
			r = l + squareSize;
		} else if (w < h) {
			squareSize = w;
			b = t + squareSize;
		} else {
			b = 0;
			r = 0;
			t = 0;
			l = 0;
		}
		
		int tempSize = w = r - l;
		
		// upper stroke of the arrow head
		int x1 = 0;
        try {
        	// Offset o = strokeWidth * cos45 / 2, truncated by intValue; e.g. a 6 px stroke gives
        	// 2.12, so 2. Every head endpoint below uses this same o.
        	x1 = Double.valueOf((strokeWidth * Math.cos(Math.toRadians(45d))) / 2d).intValue();
		} catch (final Throwable e) {}
        x1 += l;
    
        int y1 = 0;
        try {
        	y1 = Double.valueOf((strokeWidth * Math.cos(Math.toRadians(45d))) / 2d).intValue();
		} catch (final Throwable e) {}
        y1 += tempSize / 2 + t;
		
		int x2 = 0;
        try {
        	x2 = Double.valueOf((strokeWidth * Math.cos(Math.toRadians(45d))) / 2d).intValue();
		} catch (final Throwable e) {}
        x2 += tempSize / 2 + l;
    
        int y2 = 0;
        try {
        	y2 = Double.valueOf((strokeWidth * Math.cos(Math.toRadians(45d))) / 2d).intValue();
		} catch (final Throwable e) {}
        y2 += t;
        
        // Runs from (l+o, mid+o) to (centre+o, t+o).
        canvas.drawLine(x1, y1, x2, y2, paint);
    
        // lower stroke of the arrow head
        int x3 = 0;
        try {
        	x3 = Double.valueOf((strokeWidth * Math.cos(Math.toRadians(45d))) / 2d).intValue();
		} catch (final Throwable e) {}
        x3 += l;
    
        int y3 = 0;
        try {
        	y3 = Double.valueOf((strokeWidth * Math.cos(Math.toRadians(45d))) / 2d).intValue();
		} catch (final Throwable e) {}
        // Here the offset is subtracted, so the lower stroke starts o above the left midpoint and
        // ends o above the bottom edge.
        y3 = tempSize / 2 + t - y3;
		
		int x4 = 0;
        try {
        	x4 = Double.valueOf((strokeWidth * Math.cos(Math.toRadians(45d))) / 2d).intValue();
		} catch (final Throwable e) {}
        x4 += tempSize / 2 + l;
    
        int y4 = 0;
        try {
        	y4 = Double.valueOf((strokeWidth * Math.cos(Math.toRadians(45d))) / 2d).intValue();
		} catch (final Throwable e) {}
        y4 = b - y4;
        
        canvas.drawLine(x3, y3, x4, y4, paint);
        
        // horizontal shaft
        int x5 = 0;
        try {
        	// The shaft starts strokeWidth / cos45 right of l, about 1.41 stroke widths, e.g. 8 px
        	// for a 6 px stroke.
        	x5 = Double.valueOf(strokeWidth / Math.cos(Math.toRadians(45d))).intValue();
		} catch (final Throwable e) {}
        x5 += l;
    
        int y5 = tempSize / 2 + t;
		
		// The shaft runs level at the square's vertical middle to its right edge.
		int x6 = r;
		
        int y6 = y5;
        
        canvas.drawLine(x5, y5, x6, y6, paint);
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Desired size is a 20 dp square before the parent's spec is applied.
		int d = DisplayUtils.dipToPx(context, 20);
		setMeasuredDimension(resolveWidth(d, widthMeasureSpec), resolveHeight(d, heightMeasureSpec));
	}
}
