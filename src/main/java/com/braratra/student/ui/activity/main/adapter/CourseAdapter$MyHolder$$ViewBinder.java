/*
 * Wires the nine views of a course list item into CourseAdapter.MyHolder. bind pairs each layout
 * id with one field. It first finds the view with findRequiredView, which fails and names the
 * quoted field if the id is not in the source. It then casts the view with castView to the field's
 * type, including the PortraitRoundImageView for ivHead. unbind nulls the same nine fields. The id
 * and field pairs must match the @Bind annotations in CourseAdapter; a field renamed there but not
 * here stops this class compiling.
 */
package com.braratra.student.ui.activity.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class CourseAdapter$MyHolder$$ViewBinder<T extends CourseAdapter.MyHolder>
        implements ButterKnife.ViewBinder<T> {
    public CourseAdapter$MyHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.view_course_item_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.view_course_item_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.view_course_item_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.view_course_item_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.view_course_item_start_date, "field 'tvStartDate'");
        target.tvStartDate = finder.castView(view, R.id.view_course_item_start_date, "field 'tvStartDate'");
        view = finder.findRequiredView(source, R.id.view_course_item_end_date, "field 'tvEndDate'");
        target.tvEndDate = finder.castView(view, R.id.view_course_item_end_date, "field 'tvEndDate'");
        view = finder.findRequiredView(source, R.id.view_course_item_start_time, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.view_course_item_start_time, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.view_course_item_end_time, "field 'tvEndTime'");
        target.tvEndTime = finder.castView(view, R.id.view_course_item_end_time, "field 'tvEndTime'");
        // ivHead is cast to PortraitRoundImageView, the declared field type, so the layout must
        // hold that widget under this id or castView fails.
        view = finder.findRequiredView(source, R.id.view_course_item_head, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.view_course_item_head, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.view_course_item_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.view_course_item_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.view_course_item_course_count, "field 'tvCourseCount'");
        target.tvCourseCount = finder.castView(view, R.id.view_course_item_course_count, "field 'tvCourseCount'");
    }

    @Override
    public void unbind(T target) {
        // Every field that bind set is cleared here, so the holder keeps no view after unbind.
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
