/*
 * Draws light gray separator lines between grid cells after the children are drawn, for the share
 * dialog's target grid.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.GridView;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.DisplayUtils;

class DividerGridView extends GridView {
    final ShareDialog dialog;

    public DividerGridView(ShareDialog dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View cellView = getChildAt(0);
        // The column count comes from the first child's width, so all cells are taken to share one
        // width and at least one child must be laid out.
        int colsPerRow = getWidth() / cellView.getWidth();
        int childCount = getChildCount();
        // Example: a width of 300 and a cell width of 100 give 3 columns; 5 children then give
        // 5/3+1 = 2 rows.
        int rows = childCount % colsPerRow == 0 ?
                childCount / colsPerRow : childCount / colsPerRow + 1;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(DisplayUtils.dipToPx(dialog.context, 1));
        paint.setColor(Color.parseColor("#DDDDDD"));
        for (int i = 0; i < childCount; i++) {
            View curView = getChildAt(i);
            // Right lines skip the last column and span the middle 60% of the cell height; with 3
            // columns and 5 children, cells 0, 1, 3 and 4 get one.
            if ((i + 1) % colsPerRow != 0) { // draw right line
                int startX = curView.getRight();
                int startY = curView.getTop() + (int) (curView.getHeight() * 0.2);
                int endY = curView.getBottom() - (int) (curView.getHeight() * 0.2);
                canvas.drawLine(startX, startY, startX, endY, paint);
            }
            // Bottom lines go only under cells before the last row: with 3 columns and 2 rows,
            // cells 0 to 2.
            if (i + 1 <= (rows - 1) * colsPerRow) { // draw bottom line
                int startX = curView.getLeft();
                int startY = curView.getBottom();
                int endX = curView.getRight();
                int endY = curView.getBottom();
                canvas.drawLine(startX, startY, endX, endY, paint);
            }
        }
    }
}
