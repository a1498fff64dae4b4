/*
 * Image view showing a named bitmap from BitmapLoader. It falls back to the resource only if
 * loading throws; a null bitmap just leaves the view empty.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.widget;

import android.content.Context;
import android.widget.ImageView;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.image.BitmapLoader;

public class BitmapImageView extends ImageView {

    public BitmapImageView(Context context, String bitmapName, int fallbackResId) {
        super(context);
        try {
            setImageBitmap(BitmapLoader.load(bitmapName));
        } catch (Throwable all) {
            setImageResource(fallbackResId);
        }
        setScaleType(ScaleType.CENTER_INSIDE);
    }
}
