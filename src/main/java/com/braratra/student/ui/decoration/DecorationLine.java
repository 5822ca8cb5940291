/*
 * Draws a separator strip lineSize pixels thick after every item except the last. getItemOffsets
 * reserves the gap beside each child, and onDraw paints a rectangle into that same gap, so both
 * must use the same orientation test and the same lineSize.
 */
package com.braratra.student.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 在RecyclerView的每个Item间画一条分割线
 */
public class DecorationLine extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    private int mOrientation;
    private int lineSize = 1;
    private Paint paint = new Paint();

    public DecorationLine(int orientation) {
        mOrientation = orientation;
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last adapter position gets no gap, so no line trails the list; with 5 items,
        // position 4 is skipped.
        if (parent.getChildLayoutPosition(view) == state.getItemCount() - 1) return;
        // Any orientation other than VERTICAL_LIST, including HORIZONTAL_LIST, puts the gap on the
        // right.
        if (mOrientation == VERTICAL_LIST) outRect.bottom = lineSize;
        else outRect.right = lineSize;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildLayoutPosition(child) == state.getItemCount() - 1) continue;
            if (mOrientation == VERTICAL_LIST) {
                // The line spans the parent's width inside its horizontal padding and starts at
                // the child's bottom edge.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + lineSize, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + lineSize, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
