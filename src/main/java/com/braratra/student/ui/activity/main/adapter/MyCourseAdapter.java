/*
 * Turns MyCourseItem entries into course rows for a RecyclerView. onCreateViewHolder inflates
 * view_my_course_item and wraps it in MyHolder, whose view fields the generated ViewBinder fills.
 * showView then writes six of the item's text values into those views. The caller keeps the list
 * given to the constructor, changes it, and calls notifyDataSetChanged to update the rows.
 */
package com.braratra.student.ui.activity.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;

import custom.base.entity.course.MyCourseItem;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.widgets.image.PortraitRoundImageView;

import java.util.List;

public class MyCourseAdapter extends BaseRecyclerAdapter<MyCourseItem> {

    /**
     * Set from the parent each time a holder is created, so it stays null until the first row is
     * inflated.
     */
    private Context context;

    public MyCourseAdapter(List<MyCourseItem> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed so
        // the row's layout parameters resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_course_item, parent, false);
        context = parent.getContext();
        return new MyHolder(view);
    }

    public class MyHolder extends BaseViewHolder<MyCourseItem> {

        @Bind(R.id.view_my_course_item_title)
        TextView tvTitle;

        @Bind(R.id.view_my_course_item_price)
        TextView tvPrice;

        @Bind(R.id.view_my_course_item_start_date)
        TextView tvStartDate;
        @Bind(R.id.view_my_course_item_end_date)
        TextView tvEndDate;

        @Bind(R.id.view_my_course_item_start_time)
        TextView tvStartTime;
        @Bind(R.id.view_my_course_item_end_time)
        TextView tvEndTime;

        @Bind(R.id.view_my_course_item_head)
        PortraitRoundImageView ivHead;

        @Bind(R.id.view_my_course_item_name)
        TextView tvName;
        @Bind(R.id.view_my_course_item_course_count)
        TextView tvCourseCount;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, MyCourseItem item) {
            tvTitle.setText(item.getCOURSECODE());
            // String concatenation puts the yuan sign first, so a sale value of 120 shows as ￥120.
            tvPrice.setText("￥" + item.getSALEOUT());
            tvStartDate.setText(item.getSTARTDATE());
            tvEndDate.setText(item.getENDDATE());
            tvStartTime.setText(item.getSTARTTIME());
            tvEndTime.setText(item.getENDTIME());
        }
    }
}
