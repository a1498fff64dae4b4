/*
 * A rounded, translucent black box holding a small indeterminate spinner and a white label, used
 * as the loading overlay. startAnimation lazily builds one 0 to 100 integer animator. Through
 * LoadingAnimatorListener, each of its updates rewrites the label as the loading text plus a
 * percentage, and stopAnimation cancels it. The label, animator and text fields are
 * package-visible so that listener can read them.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.DeviceInfo;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.res.AdTexts;

/**
 * 加载界面
 */
public class LoadingProgressView extends LinearLayout {
    TextView textView;
    /**
     * Read once when the class loads and shared by all instances and by the listener.
     */
    static String loadingText = AdTexts.getLoadingText();
    ValueAnimator animator;

    public LoadingProgressView(Context context) {
        super(context);
        // 背景设置
        DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
        int padding = deviceInfo.dpToPx(8);
        this.setOrientation(HORIZONTAL);
        this.setPadding(padding,padding,padding,padding);
        float radius = deviceInfo.dpToPx(5);
        float[] radiusList = new float[]{radius,radius,radius,radius,radius,radius,radius,radius};
        RoundRectShape roundRectShape = new RoundRectShape(radiusList,null,null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        // Alpha 0x96 is 150 of 255, so the box is black at roughly 59% opacity.
        int color = Color.argb(0x96,0,0,0);
        shapeDrawable.getPaint().setColor(color);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            this.setBackgroundDrawable(shapeDrawable);
        } else {
            this.setBackground(shapeDrawable);
        }
        // 添加ProgressBar
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same params object, with centre gravity and a 3 dp margin, is used for both the
        // spinner and the label.
        layoutParams.gravity = Gravity.CENTER;
        int m = deviceInfo.dpToPx(3);
        layoutParams.setMargins(m,m,m,m);

        ProgressBar progressBar = new ProgressBar(context,null,android.R.attr.progressBarStyleSmall);
        progressBar.setIndeterminate(true);
        this.addView(progressBar,layoutParams);
        // 添加TextView

        this.textView = new TextView(context);
        this.textView.setTextColor(Color.WHITE);
        this.textView.setTextSize(12);
        this.addView(this.textView,layoutParams);
        // The label shows no percentage until the first animator update.
        this.textView.setText(loadingText);
    }

    public void startAnimation() {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if ( this.animator == null) {
                // Runs once over 10000 ms with deceleration, so the percentage climbs fast and
                // then slows, and it stays at 99% if the page outlasts ten seconds.
                this.animator = ValueAnimator.ofInt(0,100);
                this.animator.addUpdateListener( new LoadingAnimatorListener(this) );
                this.animator.setDuration( 10000 );
                this.animator.setRepeatCount(0);
                this.animator.setInterpolator(new DecelerateInterpolator());
            }
            // Starting again after a cancel restarts from 0, so each new page load counts up from
            // the beginning.
            if ( !this.animator.isRunning()) {
                this.animator.start();
            }
        }
    }

    /**
     * Cancelling leaves the label at its last percentage; nothing resets the text here.
     */
    public void stopAnimation() {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if ( this.animator != null) {
                if ( this.animator.isRunning() )
                    this.animator.cancel();
            }
        }
    }
}
