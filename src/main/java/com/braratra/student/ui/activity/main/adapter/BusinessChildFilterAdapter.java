/*
 * Turns a list of CourseFilter options into chips, each showing its text and painted as selected
 * or unselected. onCreateViewHolder inflates the item layout and records the parent's context,
 * which the inner MyHolder later reads to resolve text colors. The adapter never changes selection
 * itself: CourseFilterAdapter flips isSelect on the shared list and calls notifyDataSetChanged to
 * repaint.
 */
package com.braratra.student.ui.activity.main.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;

import custom.base.entity.course.CourseFilter;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

/**
 * 二级筛选适配器
 */

public class BusinessChildFilterAdapter extends BaseRecyclerAdapter<CourseFilter> {

    /**
     * Set on every onCreateViewHolder call, so it is present before any holder's showView runs;
     * all holders read the latest value.
     */
    private Context context;

    public BusinessChildFilterAdapter(List<CourseFilter> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_business_filter_child_item, parent, false);
        context = parent.getContext();
        return new BusinessChildFilterAdapter.MyHolder(itemView);
    }

    /**
     * 二级ViewHolder
     */
    public class MyHolder extends BaseViewHolder<CourseFilter> {

        @Bind(R.id.view_business_filter_child_item_layout)
        RelativeLayout relativeLayout;

        @Bind(R.id.vie_business_filter_child_item_text)
        TextView filterText;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, CourseFilter example) {
            filterText.setText(example.getTxt());

            // Selected items get the main-color rounded background with white text, and all others
            // the gray background with body text color; both branches set both properties, so a
            // recycled view never keeps the previous item's look.
            if (example.isSelect()) {
                relativeLayout.setBackgroundResource(R.drawable.corner_main_color_bg);
                filterText.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                relativeLayout.setBackgroundResource(R.drawable.corner_gray_search_bg);
                filterText.setTextColor(ContextCompat.getColor(context, R.color.app_txt_main_body));
            }
        }
    }
}
