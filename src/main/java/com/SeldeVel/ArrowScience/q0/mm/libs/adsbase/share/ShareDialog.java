/*
 * Builds a rounded, title-less dialog that lists the available share targets in a grid, or shows a
 * single error line when there are none. onCreate asks ShareTarget for the targets, stores them in
 * the targets field, and wires a TargetAdapter and an ItemClickListener to a DividerGridView. The
 * adapter reads targets back from this dialog, and a tap hands the share off to ShareDispatcher
 * and dismisses the dialog.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.DisplayUtils;

import java.util.List;

public class ShareDialog extends Dialog {

    /**
     * Kept as a field because the grid, the adapter and the item views all build their views and
     * dp sizes from this context.
     */
    Context context;
    GridView gridView;
    ShareInfo shareInfo;
    /**
     * Raw list of ShareTarget, or null when buildTargets failed; TargetAdapter reads it directly.
     */
    List targets;
    RelativeLayout layout;
    TextView titleView, divider;


    public ShareDialog(Context context, int theme, ShareInfo shareInfo) {
        super(context, theme);
        this.context = context;
        this.shareInfo = shareInfo;
    }

    public ShareDialog(Context context, ShareInfo shareInfo) {
        this(context, 0, shareInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android accepts window features only before
        // content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);

        float r = DisplayUtils.dipToPx(context, 6);
        // The eight radii are four x/y corner pairs, so every corner rounds by 6 dp; there is no
        // inner rectangle.
        RoundRectShape rectShape = new RoundRectShape(new float[]{r, r, r, r, r, r, r, r}, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rectShape);
        drawable.getPaint().setColor(Color.parseColor("#EEEEEE"));
        getWindow().setBackgroundDrawable(drawable);

        targets = ShareTarget.buildTargets(shareInfo);
        // A null list (buildTargets threw) and an empty one (no supported channel bit) both lead
        // to the error view.
        if (targets != null && !targets.isEmpty()) {
            layout = new RelativeLayout(context);
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(layoutParams);
            int innerPadding = DisplayUtils.dipToPx(context, 8);
            layout.setPadding(innerPadding, innerPadding, innerPadding, innerPadding);

            titleView = new TextView(context);
            // Ids 1 and 2 are what the BELOW rules further down refer to, stacking the title, then
            // the divider, then the grid.
            titleView.setId(1);
            titleView.setGravity(Gravity.CENTER);
            titleView.setText("您可以通过以下途径分享");
            titleView.setTextColor(Color.parseColor("#4A4A4A"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setPadding(0, DisplayUtils.dipToPx(context, 4), 0,
                    DisplayUtils.dipToPx(context, 12));

            RelativeLayout.LayoutParams titleLp =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleLp.addRule(RelativeLayout.CENTER_HORIZONTAL);

            layout.addView(titleView, titleLp);

            divider = new TextView(context);
            divider.setId(2);
            // An empty text view with a 1 dp height and a gray background serves as the rule under
            // the title.
            divider.setText("");
            divider.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            divider.setBackgroundColor(Color.parseColor("#DDDDDD"));

            RelativeLayout.LayoutParams dvlp =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            DisplayUtils.dipToPx(context, 1));
            dvlp.addRule(RelativeLayout.BELOW, 1);

            layout.addView(divider, dvlp);

            gridView = new DividerGridView(this, context);

            RelativeLayout.LayoutParams gridLp =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            gridLp.addRule(RelativeLayout.BELOW, 2);

            // Columns equal the target count, capped at 3: one target gives one column, and five
            // give three.
            if (targets.size() == 1) {
                gridView.setNumColumns(1);
            } else if (targets.size() == 2) {
                gridView.setNumColumns(2);
            } else {
                gridView.setNumColumns(3);
            }

            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            // The adapter reads this dialog's targets, so targets must be set before the grid asks
            // for its views.
            TargetAdapter targetAdapter = new TargetAdapter(this);
            gridView.setAdapter(targetAdapter);
            gridView.setOnItemClickListener(new ItemClickListener(this, targetAdapter));
            layout.addView(gridView, gridLp);
            setContentView(layout);
        } else {
            TextView errorMsgOnly = new TextView(context);
            int outPadding = DisplayUtils.dipToPx(context, 10);
            errorMsgOnly.setPadding(outPadding, outPadding, outPadding, outPadding);
            errorMsgOnly.setText("错误：当前广告不支持分享");
            errorMsgOnly.setTextColor(Color.parseColor("#4A4A4A"));
            errorMsgOnly.setGravity(Gravity.CENTER);
            errorMsgOnly.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            RelativeLayout.LayoutParams lp =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            errorMsgOnly.setLayoutParams(lp);
            // The params passed here are the ones the window uses, so the message fills the whole
            // window.
            setContentView(errorMsgOnly,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }
}
