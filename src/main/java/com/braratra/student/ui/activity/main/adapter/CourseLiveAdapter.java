/*
 * Renders a list of CourseLive records. onCreateViewHolder inflates view_course_live_item and
 * keeps the parent's context. The inner MyHolder, whose views come from
 * CourseLiveAdapter$MyHolder$$ViewBinder, writes one record per bind: the title, the class date
 * and time joined by a single space, the speaker line and a lecture count.
 */
package com.braratra.student.ui.activity.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;

import custom.base.entity.course.CourseLive;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.widgets.image.PortraitRoundImageView;

import java.util.List;

public class CourseLiveAdapter extends BaseRecyclerAdapter<CourseLive> {

    /**
     * Set on each onCreateViewHolder call; only the most recent parent's context is kept.
     */
    private Context context;

    public CourseLiveAdapter(List<CourseLive> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_course_live_item, parent, false);
        context = parent.getContext();
        return new MyHolder(itemView);
    }

    public class MyHolder extends BaseViewHolder<CourseLive> {

        @Bind(R.id.view_course_live_item_title)
        TextView tvTitle;//标题

        @Bind(R.id.view_course_live_item_start_date)
        TextView tvStartDate;//开课时间

        @Bind(R.id.view_course_live_item_head)
        PortraitRoundImageView ivHead;//头像

        @Bind(R.id.view_course_live_item_name)
        TextView tvName;//名字

        @Bind(R.id.view_course_live_item_course_count)
        TextView tvCourseCount;//课程数量

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, CourseLive courseLive) {
            tvTitle.setText(courseLive.getTITLE());
            // Unlike ChairAdapter's two spaces, date and time are separated by one space here; a
            // null value prints as the text null.
            tvStartDate.setText(courseLive.getCLASSDATE() + " " + courseLive.getCLASSTIME());
            tvName.setText("主讲：" + courseLive.getTeacherName());
            // The count comes from getcCount; a value of 5 reads 共 5 讲.
            tvCourseCount.setText("共 " + courseLive.getcCount() + " 讲");
        }
    }
}
