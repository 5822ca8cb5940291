/*
 * Builds a horizontal form row from XML attributes. A label takes its text from android:text, and
 * an EditText fills the remaining width, with its hint and input type from android:hint and
 * android:inputType. getText and setText touch only the EditText, never the label.
 */
package com.braratra.student.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 表单输入行：左侧标题（android:text），右侧输入框（android:hint、android:inputType）
 */
public class BaseEditLayout extends LinearLayout {
    /**
     * The indexes read below, 0 for text, 1 for hint and 2 for inputType, follow this order, so it
     * must not change.
     */
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint, android.R.attr.inputType};
    private EditText editText;

    public BaseEditLayout(Context context) {
        this(context, null);
    }

    public BaseEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ATTRS);
        TextView label = new TextView(context);
        label.setText(typedArray.getText(0));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setHint(typedArray.getText(1));
        // With no inputType in XML, plain text is used.
        editText.setInputType(typedArray.getInt(2, InputType.TYPE_CLASS_TEXT));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // A null background drops the EditText's default underline.
        editText.setBackground(null);
        // Zero width with weight 1 gives the input all the space the label leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // The TypedArray is recycled only after all three values are read.
        typedArray.recycle();
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }
}
