/*
 * Header built in code: an arrow image and a loading image stacked in the same spot, with a grey
 * label below them. Each state hook chooses which image is visible, plays a flip or spin
 * animation, and sets the label from RefreshStrings. Every setup step and every hook sits in a try
 * that swallows any Throwable. A failure can therefore leave later views null, and the hooks check
 * for that.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.scroll;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.resources.RefreshImages;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.resources.RefreshStrings;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.image.BitmapLoader;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.DisplayUtils;

public class RefreshHeaderLayout extends RefreshHeaderBase {
  private ImageView arrowView;
  private Animation flipDown;
  private Animation flipUp;
  private ImageView loadingView;
  private Animation spinAnimation;
  private TextView textView;

  public RefreshHeaderLayout(Context context) {
    super(context);
    initAnimations();
    initViews(context);
  }

  private void initAnimations() {
    try {
      // flipUp turns the arrow 180 degrees about its centre in 150 ms and holds the end pose;
      // flipDown turns it from -180 back to 0 the same way.
      flipUp = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      flipUp.setDuration(150);
      flipUp.setFillAfter(true);
      flipDown = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      flipDown.setDuration(150);
      flipDown.setFillAfter(true);
      // The spinner makes one linear full turn per second, restarted Integer.MAX_VALUE times, so
      // in practice it runs until cleared.
      spinAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      spinAnimation.setDuration(1000);
      spinAnimation.setRepeatMode(Animation.RESTART);
      spinAnimation.setRepeatCount(Integer.MAX_VALUE);
      spinAnimation.setInterpolator(new LinearInterpolator());
    } catch (final Throwable e) {
    }
  }

  private void initViews(Context context) {
    try {
      setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
      setPadding(0, DisplayUtils.dipToPx(context, 5), 0, DisplayUtils.dipToPx(context, 8));
      arrowView = new ImageView(context);
      // Ids 2 and 3 are the anchors named in the label's BELOW rules; both images are 40 dp
      // squares at the top centre, so they overlap.
      arrowView.setId(2);
      arrowView.setScaleType(ScaleType.FIT_CENTER);
      arrowView.setImageBitmap(BitmapLoader.load(RefreshImages.getArrowBitmap()));
      LayoutParams arrowLP = new LayoutParams(DisplayUtils.dipToPx(context, 40), DisplayUtils.dipToPx(context, 40));
      arrowLP.addRule(CENTER_HORIZONTAL);
      arrowLP.addRule(ALIGN_PARENT_TOP);
      addView(arrowView, arrowLP);

      loadingView = new ImageView(context);
      loadingView.setId(3);
      loadingView.setVisibility(INVISIBLE);
      loadingView.setScaleType(ScaleType.FIT_CENTER);
      loadingView.setImageBitmap(BitmapLoader.load(RefreshImages.getLoadingBitmap()));
      LayoutParams loadingLP = new LayoutParams(DisplayUtils.dipToPx(context, 40), DisplayUtils.dipToPx(context, 40));
      loadingLP.addRule(CENTER_HORIZONTAL);
      loadingLP.addRule(ALIGN_PARENT_TOP);
      addView(loadingView, loadingLP);

      textView = new TextView(context);
      textView.setId(4);
      textView.setGravity(Gravity.CENTER);
      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
      textView.setTextColor(Color.parseColor("#999999"));
      LayoutParams textLP = new LayoutParams(-2, -2);
      textLP.addRule(CENTER_HORIZONTAL);
      // addRule stores one anchor per verb, so the second BELOW replaces the first; because both
      // images share the same top slot, the label still lands below them.
      textLP.addRule(BELOW, 2);
      textLP.addRule(BELOW, 3);
      addView(textView, textLP);
    } catch (final Throwable e) {
    }
  }

  /**
   * Skipped when the text view was never created.
   */
  private void updateText(String text, boolean isLoading) {
    if (textView != null) {
      textView.setText(text);
    }
  }

  /**
   * The arrow only animates back down when coming from RELEASE_TO_REFRESH, that is, a pull past
   * the threshold and then back; from RESET it just shows upright.
   */
  @Override
  protected void pullToRefresh() {
    try {
      if (arrowView != null) {
        arrowView.setVisibility(VISIBLE);
        arrowView.clearAnimation();
        RefreshState preState = getPreState();
        if (RefreshState.RELEASE_TO_REFRESH == preState) {
          arrowView.startAnimation(flipDown);
        }
      }
      if (loadingView != null) {
        loadingView.clearAnimation();
        loadingView.setVisibility(INVISIBLE);
      }
      updateText(RefreshStrings.getPullText(), false);
    } catch (final Throwable e) {
    }
  }

  /**
   * clearAnimation first drops any held flip pose, then the arrow is hidden and the endless spin
   * starts on the loading image.
   */
  @Override
  protected void refreshing() {
    try {
      if (arrowView != null) {
        arrowView.clearAnimation();
        arrowView.setVisibility(INVISIBLE);
      }
      if (loadingView != null) {
        loadingView.setVisibility(VISIBLE);
        loadingView.startAnimation(spinAnimation);
      }
      updateText(RefreshStrings.getRefreshingText(), true);
    } catch (final Throwable e) {
    }
  }

  /**
   * Clearing first resets a held pose, so the flip always starts from upright; the spinner is
   * stopped and hidden.
   */
  @Override
  protected void releaseToRefresh() {
    try {
      if (arrowView != null) {
        arrowView.clearAnimation();
        arrowView.startAnimation(flipUp);
      }
      if (loadingView != null) {
        loadingView.clearAnimation();
        loadingView.setVisibility(INVISIBLE);
      }
      updateText(RefreshStrings.getReleaseText(), false);
    } catch (final Throwable e) {
    }
  }

  /**
   * Restores the initial look: a visible upright arrow, a hidden idle spinner and the pull label.
   */
  @Override
  protected void reset() {
    try {
      if (arrowView != null) {
        arrowView.clearAnimation();
        arrowView.setVisibility(VISIBLE);
      }
      if (loadingView != null) {
        loadingView.clearAnimation();
        loadingView.setVisibility(INVISIBLE);
      }
      updateText(RefreshStrings.getPullText(), false);
    } catch (final Throwable e) {
    }
  }
}
