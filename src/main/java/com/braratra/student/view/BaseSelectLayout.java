/*
 * Builds a clickable horizontal row: a label from android:text, a value view that shows
 * android:hint until setText fills it, and a trailing arrow. It handles no clicks itself. getText
 * returns the value text, which is empty until set, because a hint is not text.
 */
package com.braratra.student.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选择行：左侧标题（android:text），右侧所选内容（android:hint）和箭头，点击由调用方处理
 */
public class BaseSelectLayout extends LinearLayout {
    /**
     * The indexes 0 and 1 read below follow this order.
     */
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint};
    private TextView tvValue;

    public BaseSelectLayout(Context context) {
        this(context, null);
    }

    public BaseSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The row itself is clickable; the caller attaches the click handling.
        setClickable(true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ATTRS);
        TextView label = new TextView(context);
        label.setText(typedArray.getText(0));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvValue = new TextView(context);
        tvValue.setHint(typedArray.getText(1));
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Zero width with weight 1 pushes the arrow to the right edge.
        addView(tvValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView arrow = new TextView(context);
        arrow.setText("›");
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Recycled only after both attribute values are read.
        typedArray.recycle();
    }

    public String getText() {
        return tvValue.getText().toString();
    }

    public void setText(String text) {
        tvValue.setText(text);
    }
}
