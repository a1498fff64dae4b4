/*
 * Lays out one grid cell of the share dialog: an icon with its label under it, padded 5 dp on the
 * sides and 10 dp at top and bottom. TargetAdapter creates the cell and fills it through setIcon
 * and setLabel.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.DisplayUtils;

class TargetItemView extends RelativeLayout {
    final ShareDialog dialog;
    private ImageView iconView;
    private TextView labelView;

    public TargetItemView(ShareDialog dialog, Context context) {
        super(context);
        this.dialog = dialog;
        setPadding(DisplayUtils.dipToPx(dialog.context, 5),
                DisplayUtils.dipToPx(dialog.context, 10),
                DisplayUtils.dipToPx(dialog.context, 5),
                DisplayUtils.dipToPx(dialog.context, 10));
        iconView = new ImageView(dialog.context);
        // Id 0x100 is what the label's BELOW rule points to; without it the label would not sit
        // under the icon.
        iconView.setId(0x100);

        RelativeLayout.LayoutParams iconLp =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        iconLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // FIT_CENTER scales the bitmap to fit the view while keeping its aspect ratio.
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(iconView, iconLp);

        labelView = new TextView(dialog.context);
        labelView.setId(0x101);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        labelView.setTextColor(Color.parseColor("#4A4A4A"));
        labelView.setGravity(Gravity.CENTER);
        // A 2 dp top padding keeps the label text off the icon.
        labelView.setPadding(0, DisplayUtils.dipToPx(dialog.context, 2), 0, 0);

        RelativeLayout.LayoutParams labelLp =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        labelLp.addRule(RelativeLayout.CENTER_HORIZONTAL);

        labelLp.addRule(RelativeLayout.BELOW, 0x100);

        addView(labelView, labelLp);
    }

    /**
     * The bitmap is set as given; a null one leaves the icon empty.
     */
    public void setIcon(Bitmap bitmap) {
        iconView.setImageBitmap(bitmap);
    }

    public void setLabel(String labelStr) {
        labelView.setText(labelStr);
    }
}
