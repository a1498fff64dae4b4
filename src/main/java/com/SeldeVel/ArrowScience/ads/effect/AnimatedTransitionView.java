/*
 * ImageView that paints a touch ripple over its image and offers setters that turn an interpolated
 * time into scale, rotation, translation and pivot changes for transitions. On ACTION_DOWN it
 * records the touch point and bounds, sizes the ripple from the view and invalidates. Each later
 * draw pass grows the radius and fades the alpha, reposting a redraw every rippleDelay ms until
 * the maximum radius is reached, then resets. The x and y fraction setters defer themselves
 * through a pre-draw listener until the view has a size.
 */
package com.SeldeVel.ArrowScience.ads.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.SeldeVel.ArrowScience.ads.mm.libs.common.util.RandomUtil;

public class AnimatedTransitionView extends ImageView {

	/**
	 * Last requested fractions, kept so the pre-draw listeners can reapply them once the view has
	 * been measured.
	 */
	float yFraction= 0;
	float xFraction= 0;
	/**
	 * One field serves both fraction setters, so while it is non-null neither setter registers
	 * another listener.
	 */
	ViewTreeObserver.OnPreDrawListener preDrawListener= null;

	/**
	 * Frame interval in ms; with the 150 ms duration it yields 150 / 10 = 15 ripple frames.
	 */
	private int rippleDelay= 10;
	private int rippleDuration= 150;
	private Paint ripplePaint= new Paint();
	private RectF clipRect;
	private Point touchPoint= null;
	/**
	 * Current ripple radius; it starts at 10 and resetRipple sets it back to 10.
	 */
	private int rippleRadius= 10;
	private int maxRadius= rippleRadius;
	private int[] colors= { Color.parseColor("#404040"),
			Color.parseColor("#f69988"), Color.parseColor("#f48fb1"),
			Color.parseColor("#ce93d8"), Color.parseColor("#b39ddb"),
			Color.parseColor("#81d4fa"), Color.parseColor("#72d572"),
			Color.parseColor("#fff59d"), Color.parseColor("#ffad91") };
	private int colorIndex= 0;
	private int color= colors[colorIndex];
	private int radiusStep= 1;
	private float radiusRatio= 0.25f;
	private int alpha= 200;
	private int alphaStep= 5;

	/**
	 * Alpha captured after initPaint, restored by resetRipple so every ripple starts equally
	 * opaque.
	 */
	private int initialAlpha;

	public AnimatedTransitionView(Context context) {
		super(context);
		init(context);
	}

	private void initPaint() {
		colorIndex= RandomUtil.nextInt(colors.length);
		// The palette color replaces the LTGRAY set in setDefaults only when the returned index
		// lies inside the array.
		if (colorIndex > -1 && colorIndex < colors.length) {
			color= colors[colorIndex];
		}

		ripplePaint.setAntiAlias(true);
		ripplePaint.setStyle(Paint.Style.FILL);
		ripplePaint.setColor(color);
		ripplePaint.setAlpha(alpha);

		initialAlpha= alpha;
	}

	/**
	 * Perform initialization of all fields and parameters. Also creates all
	 * paints to draw the ripple.
	 * 
	 * @param context
	 */
	private void init(Context context) {

		// In the layout editor preview no defaults or paint are set up.
		if (isInEditMode())
			return;

		setDefaults(context);
		initPaint();

		// Clearing the will-not-draw flag keeps the draw pass, and with it dispatchDraw and the
		// ripple, from being skipped.
		setWillNotDraw(false);
		setDrawingCacheEnabled(true);
	}

	/**
	 * Draw ripple while a touch is active
	 * 
	 * @param canvas
	 *            to which ripple will be drawn
	 */
	private void drawRipple(Canvas canvas) {
		// Each pass adds radiusStep to the radius and subtracts alphaStep from alpha before
		// drawing, then either ends the ripple or schedules the next frame.
		if (hasTouch()) {
			rippleRadius+= radiusStep;
			alpha-= alphaStep;
			canvas.clipRect(clipRect);
			ripplePaint.setAlpha(alpha);
			canvas.drawCircle(touchPoint.x, touchPoint.y, rippleRadius,
					ripplePaint);
			if (isMaxRadius())
				resetRipple();
			else
				scheduleRedraw();
		}
	}

	/**
	 * Handles on touch down event to define ripple start positions
	 * 
	 * @param event
	 *            action
	 */
	private void onTouchDown(MotionEvent event) {
		// Only ACTION_DOWN starts a ripple; other actions leave its state untouched. onTouchEvent
		// still returns the superclass result, so normal click handling continues.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			clipRect= new RectF(0, 0, getWidth(), getHeight());
			touchPoint= new Point((int) event.getX(), (int) event.getY());
			computeRippleSize(this);
			invalidate();
		}

	}

	/**
	 * Calculates ripple size based on a view size. Also calculates the radius
	 * and alpha steps of each animation frame.
	 * 
	 * @param child
	 */
	private void computeRippleSize(View child) {
		// For a 200x100 view: max(200,100)/2 = 100 in integer division, times 0.25 gives 25; steps
		// = 15; radiusStep = max(1, 15/15) = 1; alphaStep = (200-100)/15 = 6, so radius runs
		// 11..25 while alpha falls to 110.
		maxRadius= (int) ((Math.max(child.getWidth(), child.getHeight()) / 2) * radiusRatio);
		int rippleSteps= rippleDuration / rippleDelay;
		radiusStep= Math.max(1, (maxRadius - 10) / rippleSteps);
		// alphaStep uses the current alpha, so a touch arriving mid-ripple gets smaller fade
		// steps. On a 30-px view maxRadius is 3, below the starting 10, so the ripple ends after
		// one frame.
		alphaStep= (alpha - 100) / rippleSteps;
	}

	private void setDefaults(Context context) {
		// set defaults
		color= Color.LTGRAY;
		// These match the field initializers; the color set here is replaced by initPaint right
		// after.
		rippleDuration= 150;
		rippleDelay= 10;
		alpha= 200;
		radiusRatio= 0.25f;
	}

	/**
	 * Check if ripple reached its maximum size
	 * 
	 * @return true if max radius has been reached
	 */
	private boolean isMaxRadius() {
		// Uses >= so a radiusStep overshooting the maximum still ends the ripple.
		return rippleRadius >= maxRadius ;
	}

	/**
	 * Force ripple drawing
	 */
	private void scheduleRedraw() {
		// drawRipple draws once per pass, so further frames depend on this posted
		// RippleRedrawTask.
		postDelayed(new RippleRedrawTask(this), rippleDelay);
	}

	/**
	 * Check if this view is touched and therefore touch coordinates are present
	 * 
	 * @return true if there were touch event on view
	 */
	private boolean hasTouch() {
		return touchPoint != null;
	}

	/**
	 * Reset ripple to its initial parameters
	 */
	private void resetRipple() {
		// Clearing touchPoint makes hasTouch false, so the invalidate below redraws the view
		// without the ripple.
		touchPoint= null;
		clipRect= null;
		rippleRadius= 10;
		alpha= initialAlpha;
		invalidate();
	}

	// --------------------------------------
	// Draw & Touch
	// --------------------------------------

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// View.draw calls dispatchDraw after onDraw, so the ripple is painted on top of the image.
		super.dispatchDraw(canvas);
		drawRipple(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		onTouchDown(event);
		return super.onTouchEvent(event);
	}

	/**
	 * Scales horizontally about the right edge; at 0 the view collapses onto that edge, at 1 it is
	 * full width.
	 */
	public void setAccordionPivotWidth(float interpolatedTime) {
		setScaleX(interpolatedTime);
		setPivotX(getWidth());
	}

	public void setAccordionPivotZero(float interpolatedTime) {
		setScaleX(interpolatedTime);
		setPivotX(0);
	}

	/**
	 * Example on a 200-px-wide view: setCube(0.5) shifts it 100 px and turns it 45 degrees about
	 * the left edge at mid-height.
	 */
	public void setCube(float interpolatedTime) {
		setTranslationX(getWidth() * (interpolatedTime));
		setRotationY(90 * (interpolatedTime));
		setPivotX(0);
		setPivotY(getHeight() / 2);
	}

	public void setCubeBack(float interpolatedTime) {
		setTranslationX(getWidth() * (interpolatedTime));
		setRotationY(90 * (interpolatedTime));
		setPivotY(getHeight() / 2);
		setPivotX(getWidth());
	}

	public void setGlide(float interpolatedTime) {
		setTranslationX(getWidth() * (interpolatedTime));
		setRotationY(90 * (interpolatedTime));
		setPivotX(0);
	}

	public void setGlideBack(float interpolatedTime) {
		// At time 1 the view moves 1.5 widths right, turns 45 degrees and is squashed to half
		// height.
		setTranslationX(getWidth() * interpolatedTime * 1.5f);
		setRotationY(45 * (interpolatedTime));
		setScaleY(1 - interpolatedTime / 2);
		setPivotX(0);
		setPivotY(getHeight() / 2);

	}

	public void setLeftGlideBack(float interpolatedTime) {
		// Mirror of setGlideBack: negative translation and rotation with the pivot on the right
		// edge.
		setTranslationX(getWidth() * interpolatedTime * -1.5f);
		setRotationY(-45 * (interpolatedTime));
		setScaleY(1 - interpolatedTime / 2);
		setPivotX(getWidth());
		setPivotY(getHeight() / 2);
	}

	public void setRotateDown(float interpolatedTime) {
		setTranslationX(getWidth() * (interpolatedTime));
		// In-plane rotation of up to 20 degrees about the bottom centre while sliding one width
		// per unit time.
		setRotation(20 * (interpolatedTime));
		setPivotY(getHeight());
		setPivotX(getWidth() / 2);

	}

	public void setRotateUp(float interpolatedTime) {
		setTranslationX(getWidth() * (interpolatedTime));
		setRotation(-20 * (interpolatedTime));
		setPivotY(0);
		setPivotX(getWidth() / 2);

	}

	/**
	 * The table variants only rotate in 3D about an edge and never translate.
	 */
	public void setTableHorizontalPivotWidth(float interpolatedTime) {
		setRotationY(-90 * (interpolatedTime));
		setPivotX(getWidth());
		setPivotY(getHeight() / 2);
	}

	public void setTableHorizontalPivotZero(float interpolatedTime) {
		setRotationY(90 * (interpolatedTime));
		setPivotX(0);
		setPivotY(getHeight() / 2);
	}

	public void setTableVerticalPivotHeight(float interpolatedTime) {
		setRotationX(90 * interpolatedTime);
		setPivotX(getWidth() / 2);
		setPivotY(getHeight());

	}

	public void setTableVerticalPivotZero(float interpolatedTime) {
		setRotationX(-90 * interpolatedTime);
		setPivotX(getWidth() / 2);
		setPivotY(0);
	}

	public void setXFraction(float fraction) {
		this.xFraction= fraction;
		// A width of 0 means the view is not laid out yet; the fraction is stored and reapplied by
		// XFractionListener. Otherwise, e.g. 0.5 on a 300-px view gives a 150-px shift.
		if (getWidth() == 0) {
			if (preDrawListener == null) {
				preDrawListener= new XFractionListener(this);
				getViewTreeObserver().addOnPreDrawListener(preDrawListener);
			}
		} else {
			float translationX= getWidth() * fraction;
			setTranslationX(translationX);
		}
	}

	public void setYFraction(float fraction) {
		this.yFraction= fraction;
		// Same deferral as setXFraction, using the height and YFractionListener.
		if (getHeight() == 0) {
			if (preDrawListener == null) {
				preDrawListener= new YFractionListener(this);
				getViewTreeObserver().addOnPreDrawListener(preDrawListener);
			}
		} else {
			float translationY= getHeight() * fraction;
			setTranslationY(translationY);
		}
	}

	/**
	 * Zooms from the bottom-right corner.
	 */
	public void setZoomFromCornerPivotHG(float interpolatedTime) {
		setScaleX(interpolatedTime);
		setScaleY(interpolatedTime);
		setPivotX(getWidth());
		setPivotY(getHeight());
	}

	public void setZoomFromCornerPivotHeight(float interpolatedTime) {
		setScaleX(interpolatedTime);
		setScaleY(interpolatedTime);
		setPivotX(0);
		setPivotY(getHeight());
	}

	public void setZoomFromCornerPivotWidth(float interpolatedTime) {
		setScaleX(interpolatedTime);
		setScaleY(interpolatedTime);
		setPivotX(getWidth());
		setPivotY(0);
	}

	public void setZoomFromCornerPivotZero(float interpolatedTime) {
		setScaleX(interpolatedTime);
		setScaleY(interpolatedTime);
		setPivotX(0);
		setPivotY(0);
	}

	/**
	 * Only translates; pivots are centred but nothing here scales.
	 */
	public void setZoomSlideHorizontal(float interpolatedTime) {
		setTranslationX(getWidth() * interpolatedTime);
		setPivotX(getWidth() / 2);
		setPivotY(getHeight() / 2);
	}

	public void setZoomSlideVertical(float interpolatedTime) {
		setTranslationY(getHeight() * interpolatedTime);
		setPivotX(getWidth() / 2);
		setPivotY(getHeight() / 2);
	}
}
