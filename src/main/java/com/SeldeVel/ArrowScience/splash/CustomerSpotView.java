/*
 * A full-size RelativeLayout that shows a spot ad; the constructor fills it with an
 * AnimatedTransitionView. Attaching it to a window adds the SpotDialog's ad view and reports
 * onShowSuccess, unless setVisibility has already hidden it. Detaching releases the dialog's
 * resources, reports onSpotClosed and asks SpotManager to cache the next ad for the same
 * orientation. initDisclkLayout can add a hidden full-size overlay whose centred button forwards
 * clicks to the dialog's listener.
 */
package com.SeldeVel.ArrowScience.splash;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.SeldeVel.ArrowScience.ads.effect.AnimatedTransitionView;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.DisClickImageView;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.EncryptedStrings;
import com.SeldeVel.ArrowScience.ads.mm.libs.support.log.Logger;

/**
 * 客制化Spot类
 *
 */

public class CustomerSpotView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private AnimatedTransitionView imageView;
    private SpotDialog spotAd;
    private SpotDialogListener spotListener;
    /**
     * True only after onAttachedToWindow has passed its checks and added the ad view; cleared
     * again on detach.
     */
    private boolean attachedOnWindow = false;
    /**
     * Cleared when the view is set GONE or INVISIBLE. Once it is false, attaching skips the ad
     * view and the success callback, and no code in this class sets it back.
     */
    private boolean canShow = true;

    public CustomerSpotView(final Context context, SpotDialog spotAd, SpotDialogListener listener) {
        super(context);
        this.context = context;
        this.spotAd = spotAd;
        this.spotListener = listener;
        this.canShow = true;

        // Image Internal View
        imageView = new AnimatedTransitionView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setAdjustViewBounds(true);
        addView(imageView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));


    }

    /**
     * Converts dp to whole pixels using the screen density, truncating the result; at density 2.0,
     * 40 dp becomes 80 px.
     */
    private int dpToPx(final float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    //创建居中带按钮的覆盖布局，初始隐藏；失败时返回null
    public RelativeLayout initDisclkLayout() {
        RelativeLayout mRelativeLayout = null;
        // Any failure, such as a backgroundColor that Color.parseColor cannot parse, is printed
        // and returns null; the overlay is added to this view only as the last step.
        try {
            mRelativeLayout = new RelativeLayout(context);
            int btnHeight = dpToPx(40);
            int btnWidth = dpToPx(115);
            //背景布局
            RelativeLayout.LayoutParams mRelativeLayoutParams = new RelativeLayout
                    .LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            mRelativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

            mRelativeLayout.setBackgroundColor(Color.parseColor(spotAd.backgroundColor));
            // Starts hidden; nothing in this class makes it visible.
            mRelativeLayout.setVisibility(View.GONE);
            mRelativeLayout.setLayoutParams(mRelativeLayoutParams);

            //居中的按钮
            DisClickImageView clickImage = new DisClickImageView(context);
            clickImage.setId(10004);
            RelativeLayout.LayoutParams mAdViewParam = new RelativeLayout.LayoutParams
                    (btnWidth, btnHeight);
            mAdViewParam.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            // Clicks go to the dialog's clickListener, not to this view's onClick.
            clickImage.setOnClickListener(spotAd.clickListener);

            mRelativeLayout.addView(clickImage, mAdViewParam);
            addView(mRelativeLayout);
        } catch (Throwable e) {
            e.printStackTrace();
            mRelativeLayout = null;
        }
        return mRelativeLayout;
    }

    public boolean isAttachedOnWindow() {
        return attachedOnWindow;
    }

    @Override
    protected void onAttachedToWindow() {
        try {
            // Without a dialog, or after being hidden, the view adds nothing and reports nothing,
            // but super.onAttachedToWindow below still runs.
            if (spotAd == null || !this.canShow) {
                return;
            }
            this.attachedOnWindow = true;
            this.addView(spotAd.getOrCreateAdView(this.context));
            if (spotListener != null) {
                spotListener.onShowSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onAttachedToWindow();
    }

    /**
     * 处理点击动作
     */
    @Override
    public void onClick(View v) {
        if (spotAd != null) {
            spotAd.handleAdMode();
        }
    }

    /**
     * SpotView移除屏幕
     */
    @Override
    protected void onDetachedFromWindow() {
        try {
            // The next-ad cache is requested only when a listener is set. Any exception, including
            // one from a null spotAd, is dropped, so super.onDetachedFromWindow still runs.
            this.attachedOnWindow = false;
            //Release Resources
            spotAd.releaseResources();
            //This View just be removed
            if (spotListener != null) {
                spotListener.onSpotClosed();

                // next ad 缓存
                SpotManager.getInstance(context).cacheNextAd(spotAd.orientation);
            }
        } catch (Exception ex) {

        }
        super.onDetachedFromWindow();
    }

    protected void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);

    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Setting the view VISIBLE again does not restore canShow, so hiding is one-way.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            try {
                canShow = false;
                Logger.debug(EncryptedStrings.decryptValueAx());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
