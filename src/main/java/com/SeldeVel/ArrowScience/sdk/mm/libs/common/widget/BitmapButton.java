/*
 * Image button whose image comes from named bitmaps through BitmapLoader. A state list picks the
 * image, and a translucent background appears when pressed. Loading errors are swallowed, which
 * leaves the button without those drawables.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.image.BitmapLoader;

public class BitmapButton extends ImageButton {

    public BitmapButton(Context context, String bitmapName) {
        super(context);
        try {
            setScaleType(ScaleType.CENTER_CROP);
            Bitmap bitmap = BitmapLoader.load(bitmapName);
            if (bitmap != null) {
                BitmapDrawable d = new BitmapDrawable(getResources(), bitmap);
                // One bitmap serves both the enabled and the disabled look.
                setStateDrawables(d, d);
            }
        } catch (Throwable all) {
        }
    }

    public BitmapButton(Context context, String bitmapName1, String bitmapName2) {
        super(context);
        try {
            setScaleType(ScaleType.CENTER_CROP);
            BitmapDrawable d1 = null, d2 = null;
            Bitmap bitmap1 = BitmapLoader.load(bitmapName1);
            if (bitmap1 != null) {
                d1 = new BitmapDrawable(getResources(), bitmap1);
            }
            Bitmap bitmap2 = BitmapLoader.load(bitmapName2);
            if (bitmap2 != null) {
                d2 = new BitmapDrawable(getResources(), bitmap2);
            }
            // The first bitmap shows while enabled and the second while disabled; a bitmap that
            // loaded as null leaves its state with no image.
            setStateDrawables(d1, d2);
        } catch (Throwable all) {
        }
    }

    private void setStateDrawables(Drawable d1, Drawable d2) {
        try {
            setImageDrawable(new BitmapStateDrawable(this, d1, d2));
        } catch (Throwable ignore) {
        }
        // A separate try block, so a failed image drawable still leaves the pressed background in
        // place.
        try {
            setBackgroundDrawable(new ColorStateDrawable(this));
        } catch (Throwable ignore) {
        }
    }
}
