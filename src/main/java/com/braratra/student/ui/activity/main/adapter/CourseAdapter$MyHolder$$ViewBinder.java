package com.braratra.student.ui.activity.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;

import custom.widgets.image.PortraitRoundImageView;

/**
 * Attaches the nine views of view_course_item to CourseAdapter.MyHolder, with ivHead typed as a
 * PortraitRoundImageView.
 */
public class CourseAdapter$MyHolder$$ViewBinder<T extends CourseAdapter.MyHolder>
        implements ButterKnife.ViewBinder<T> {
    public CourseAdapter$MyHolder$$ViewBinder() {
    }

    /**
     * Each lookup stands alone, so their order does not matter. findRequiredView fails when the
     * layout lacks the id, and castView fails when the view is not of the field's type. The quoted
     * field name appears in that failure.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.view_course_item_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.view_course_item_title, "field 'tvTitle'");
        View view1 = (View) finder.findRequiredView(source, R.id.view_course_item_price, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view1, R.id.view_course_item_price, "field 'tvPrice'");
        View view2 = (View) finder.findRequiredView(source, R.id.view_course_item_start_date, "field 'tvStartDate'");
        target.tvStartDate = (TextView) finder.castView(view2, R.id.view_course_item_start_date, "field 'tvStartDate'");
        View view3 = (View) finder.findRequiredView(source, R.id.view_course_item_end_date, "field 'tvEndDate'");
        target.tvEndDate = (TextView) finder.castView(view3, R.id.view_course_item_end_date, "field 'tvEndDate'");
        View view4 = (View) finder.findRequiredView(source, R.id.view_course_item_start_time, "field 'tvStartTime'");
        target.tvStartTime = (TextView) finder.castView(view4, R.id.view_course_item_start_time, "field 'tvStartTime'");
        View view5 = (View) finder.findRequiredView(source, R.id.view_course_item_end_time, "field 'tvEndTime'");
        target.tvEndTime = (TextView) finder.castView(view5, R.id.view_course_item_end_time, "field 'tvEndTime'");
        View view6 = (View) finder.findRequiredView(source, R.id.view_course_item_head, "field 'ivHead'");
        target.ivHead = (PortraitRoundImageView) finder.castView(view6, R.id.view_course_item_head, "field 'ivHead'");
        View view7 = (View) finder.findRequiredView(source, R.id.view_course_item_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view7, R.id.view_course_item_name, "field 'tvName'");
        View view8 = (View) finder.findRequiredView(source, R.id.view_course_item_course_count, "field 'tvCourseCount'");
        target.tvCourseCount = (TextView) finder.castView(view8, R.id.view_course_item_course_count, "field 'tvCourseCount'");
    }

    /**
     * Releases all nine view references. Keep this list in step with bind so that no field is left
     * holding a view.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvStartDate = null;
        target.tvEndDate = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvCourseCount = null;
    }
}
