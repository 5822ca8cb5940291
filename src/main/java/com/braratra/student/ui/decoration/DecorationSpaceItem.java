/*
 * Adds spacing between RecyclerView items along one axis, with separate spaces before the first
 * item and after the last. Each item after the first carries the gap on its leading side only, so
 * a gap is never doubled.
 */
package com.braratra.student.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 在RecyclerView的每个Item间创建间距
 */
public class DecorationSpaceItem extends RecyclerView.ItemDecoration {

    /**
     * Only these two values pass setOrientation; any other value throws IllegalArgumentException,
     * including when passed to a constructor.
     */
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    private int mOrientation;
    private int startSpace=0;
    private int  endSpace=0;
    int mSpace;
    public DecorationSpaceItem(int orientation, int space) {
        this(orientation,space,0,0);
    }
    public DecorationSpaceItem(int orientation, int space,int startSpace,int endSpace) {
        this.startSpace =startSpace;
        this.endSpace=endSpace;
        mSpace = space;
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST)
            throw new IllegalArgumentException("invalid orientation");
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes the rect, so any side not set below stays 0.
        super.getItemOffsets(outRect, view, parent, state);
        int lastPosition=state.getItemCount()-1;
        int current = parent.getChildLayoutPosition(view);
        switch (mOrientation) {
            case HORIZONTAL_LIST:
                // Horizontal example with three items, space 10, start 16 and end 16: item 0 gets
                // left 16, item 1 gets left 10, and item 2 gets left 10 and right 16.
                if (current == 0) {
                    outRect.left = startSpace;
                    // the only item is the last one too
                    if (current == lastPosition) outRect.right = endSpace;
                    } else if (current == lastPosition) {
                    outRect.left = mSpace;
                    outRect.right=endSpace;
                } else {
                    outRect.left = mSpace;
                }
                break;
            case VERTICAL_LIST:
                // The same rules applied on the vertical axis, using top and bottom instead of
                // left and right.
                if (current == 0) {
                    outRect.top = startSpace;
                    if (current == lastPosition) outRect.bottom = endSpace;
                } else if (current == lastPosition) {
                    outRect.top = mSpace;
                    outRect.bottom=endSpace;
                } else {
                    outRect.top = mSpace;
                }
                break;
        }
    }
}
