/*
 * Shows a dialog with one radio button per item and reports the chosen item's index to the
 * listener as soon as it is checked. Button ids are the item index plus one, and the listener
 * converts back by subtracting one.
 */
package com.tencent.qcloud.suixinbo.views.customviews;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 单选列表对话框（如：选择视频清晰度）
 */
public class RadioGroupDialog extends Dialog {
    private onItemClickListener onItemClickListener;

    public RadioGroupDialog(Context context, String[] items) {
        super(context);
        RadioGroup radioGroup = new RadioGroup(context);
        // 16dp converted to pixels for the current screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        radioGroup.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < items.length; i++) {
            RadioButton button = new RadioButton(context);
            // Ids start at 1 so that any positive checkedId maps to an item; the third item gets
            // id 3 and is reported as position 2.
            button.setId(i + 1);
            button.setText(items[i]);
            radioGroup.addView(button);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clearing the group reports -1, which the positive check ignores.
                if (checkedId > 0 && onItemClickListener != null) onItemClickListener.onItemClick(checkedId - 1);
            }
        });
        setContentView(radioGroup);
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }
}
