// Small working replacement for the com.ldf.calendar fork (not served here): the ViewPager of month pages, with a fixed height.
package com.ldf.calendar.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class MonthPager extends ViewPager {
    public static final int CURRENT_DAY_INDEX = 1000;
    private int viewHeight;

    public MonthPager(Context context) {
        super(context);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        requestLayout();
    }

    public void selectOtherMonth(int offset) {
        setCurrentItem(getCurrentItem() + offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
