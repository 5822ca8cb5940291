/*
 * Renders a list of Course records. onCreateViewHolder inflates view_course_item and stores the
 * parent's context, which the inner MyHolder later passes to ImgGetUrlUtils when building the
 * teacher image URL. showView fills in the title, the price, the start and end dates and times,
 * the speaker line and a lecture count. Its views are supplied by
 * CourseAdapter$MyHolder$$ViewBinder.
 */
package com.braratra.student.ui.activity.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;
import com.braratra.student.utils.ImgGetUrlUtils;

import custom.base.entity.course.Course;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.widgets.image.PortraitRoundImageView;

import java.util.List;

public class CourseAdapter extends BaseRecyclerAdapter<Course> {

    /**
     * Written by each onCreateViewHolder call, so every holder shown has a context available;
     * holders share the most recent one.
     */
    private Context context;

    public CourseAdapter(List<Course> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_course_item, parent, false);
        context = parent.getContext();
        return new MyHolder(itemView);
    }

    public class MyHolder extends BaseViewHolder<Course> {

        @Bind(R.id.view_course_item_title)
        TextView tvTitle;

        @Bind(R.id.view_course_item_price)
        TextView tvPrice;

        @Bind(R.id.view_course_item_start_date)
        TextView tvStartDate;

        @Bind(R.id.view_course_item_end_date)
        TextView tvEndDate;

        @Bind(R.id.view_course_item_start_time)
        TextView tvStartTime;

        @Bind(R.id.view_course_item_end_time)
        TextView tvEndTime;

        @Bind(R.id.view_course_item_head)
        PortraitRoundImageView ivHead;

        @Bind(R.id.view_course_item_name)
        TextView tvName;//主讲

        @Bind(R.id.view_course_item_course_count)
        TextView tvCourseCount;//课程数

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, Course course) {

            tvTitle.setText(course.getTitle());
            // The price is prefixed with the full-width yuan sign, so a price of 199 shows as
            // ￥199; if getPrice returns a null object, the text becomes ￥null.
            tvPrice.setText("￥" + course.getPrice());
            tvStartDate.setText(course.getDateStart());
            tvEndDate.setText(course.getDateEnd());
            tvStartTime.setText(course.getDateStartTime());
            tvEndTime.setText(course.getDateEndTime());

            // The image URL is chosen by ImgGetUrlUtils from the default photo and the teacher
            // image, using the context stored in onCreateViewHolder.
            ivHead.displayImage(ImgGetUrlUtils.getUrl(context, course.getDefaultPhoto(), course.getTeacherImg()));
            tvName.setText("主讲：" + course.getTeachername());
            // A count of 12 reads 共 12 讲.
            tvCourseCount.setText("共 " + course.getCoursemangermxCount() + " 讲");
        }
    }
}
