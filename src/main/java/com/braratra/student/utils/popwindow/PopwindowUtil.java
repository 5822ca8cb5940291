/*
 * Builds and shows a drop-down popup menu anchored to a view, with one inflated row per PopItem,
 * then reports taps back through OnPopClickListener. showTopPop creates a new PopupWindow each
 * time and keeps it in the window field. Each row's click handler reads that field and the
 * listener field when it fires, so the listener may be set before or after showing. A tap first
 * dismisses the current window, then passes the item's index to the listener.
 */
package com.braratra.student.utils.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braratra.student.R;

import custom.widgets.ripples.RippleLinearLayout;
import custom.widgets.ripples.listener.OnClickConfirmListener;

import java.util.List;

public class PopwindowUtil {
    private PopwindowUtil instance = null;
    private PopupWindow window = null;
    private OnPopClickListener onPopClickListener = null;

    /**
     * Inflates the container, adds a row for each item in list order, and shows the window below
     * btnPopup shifted by xoff and yoff pixels. It returns this so setOnPopClickListener can be
     * chained. An empty list shows an empty container.
     */
    public PopwindowUtil showTopPop(View btnPopup, Context context, List<PopItem> popItems, int xoff, int yoff) {
        LinearLayout popupView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_popwindow_layout, null);
        for (int i = 0; i < popItems.size(); i++) {
            // The last row is flagged so its divider line is hidden; with three items, only rows 0
            // and 1 show a divider.
            popupView.addView(getItem(context, popItems.get(i).getResId(), popItems.get(i).getName(), popItems, i == popItems.size() - 1));
        }
        window = new PopupWindow(context);
        // 设置弹出窗体的宽
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的布局文件
        window.setContentView(popupView);

        // 设置弹出窗体背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable plus outside-touchable lets a tap outside the popup, or the back key, dismiss
        // it without selecting anything.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        window.showAsDropDown(btnPopup, xoff, yoff);
        return this;
    }

    private View getItem(Context context, @DrawableRes int resId, String itemName, List<PopItem> popItems, boolean isLast) {
        RippleLinearLayout view = (RippleLinearLayout) LayoutInflater.from(context).inflate(R.layout.view_pop_window_item, null);
        ImageView icon = (ImageView) view.findViewById(R.id.view_pop_window_item_icon);
        TextView name = (TextView) view.findViewById(R.id.view_pop_window_item_name);
        View line = view.findViewById(R.id.view_pop_window_item_line);

        // A resId of 0 means the item has no icon, so the ImageView is removed from the layout
        // rather than left as empty space.
        if (resId != 0) {
            icon.setImageResource(resId);
        } else {
            icon.setVisibility(View.GONE);
        }

        name.setText(itemName);

        if (isLast) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        view.setOnClickConfirmListener(new OnClickConfirmListener() {
            @Override
            public void onConfirmClick(View v) {
                // The index is found by matching the label against the list, not from the row's
                // position: duplicate names all report the first match, and a name that matches
                // nothing reports 0. A null itemName would throw here.
                int index = 0;
                for (int i = 0; i < popItems.size(); i++) {
                    if (itemName.equals(popItems.get(i).getName())) {
                        index = i;
                        break;
                    }
                }
                // The popup is dismissed before the listener runs, so a listener that opens
                // another popup does not overlap this one.
                if (window != null) {
                    window.dismiss();
                }
                if (onPopClickListener != null) {
                    onPopClickListener.onClick(index);
                }
            }
        });

        return view;
    }

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
    }
}
