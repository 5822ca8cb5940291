/*
 * Gives grid items gaps in a RecyclerView whose layout manager must be a GridLayoutManager, since
 * the span count is read through a cast. Every item gets the gap below and nothing above. Header
 * rows, counted by the adapter, get no side offset.
 */
package com.braratra.student.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import custom.frame.ui.adapter.BaseRecyclerAdapter;

/**
 * 网格布局样式修饰
 */
public class DecorationDividerGridItem extends RecyclerView.ItemDecoration {

    private int gap;
    private BaseRecyclerAdapter recyclerAdapter;
    public DecorationDividerGridItem(int gap, BaseRecyclerAdapter recyclerAdapter) {
        this.gap = gap;
        this.recyclerAdapter=recyclerAdapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = gap;
        int position = parent.getChildLayoutPosition(view);
        int span = ((GridLayoutManager)parent.getLayoutManager()).getSpanCount();
        if (position<recyclerAdapter.getHeadersCount()) {
            outRect.left = 0;
            outRect.right = 0;
        }else {
            // Columns count from the first non-header item. With gap 20, span 3 and one header,
            // position 4 gives realP 3 and column 0, so left 20 and right 10. With span 1 every
            // item takes the first branch.
            int realP=position-recyclerAdapter.getHeadersCount();
            if (realP % span == 0) {
                outRect.right = gap / 2;
                outRect.left = gap;
            } else if (realP % span == span-1) {
                outRect.right = gap;
                outRect.left = gap / 2;
            } else {
                outRect.right = gap / 2;
                outRect.left = gap / 2;
            }
        }
        outRect.top = 0;
    }
}
