/*
 * Rewrites the owning LoadingProgressView's label with the animator's current value as a
 * percentage, capped below 100.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webview;

import android.animation.ValueAnimator;
import android.os.Build;

/**
 * 加载时动画监听器
 */
class LoadingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final LoadingProgressView owner;


    LoadingAnimatorListener( LoadingProgressView owner ) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ValueAnimator currentAnimator = this.owner.animator;
        try {
            // Updates from any animator other than the owner's current one are ignored.
            if ( currentAnimator == animation) {
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    int value = Integer.valueOf(animation.getAnimatedValue().toString());
                    // Example: the final value 100 prints the loading text followed by 99%, so the
                    // label never shows completion.
                    this.owner.textView.setText(String.format("%s %d%%",LoadingProgressView.loadingText,Math.min(99,value)));
                }
            }
        } catch (Throwable ignored){
        }
    }
}
